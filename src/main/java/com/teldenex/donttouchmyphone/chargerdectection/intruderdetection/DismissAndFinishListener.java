/*
 * Click handler that dismisses its AlertDialog and then finishes MainActivity; both references are
 * fixed at construction, so each instance serves exactly one dialog.
 */
package com.teldenex.donttouchmyphone.chargerdectection.intruderdetection;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

class DismissAndFinishListener
    implements View.OnClickListener
{

    final MainActivity activity; //main activity

    final AlertDialog dialog; //dialog

    DismissAndFinishListener(MainActivity mainactivity, AlertDialog alertdialog)
    {
        activity = mainactivity;
        dialog = alertdialog;
    }

    @Override
    public void onClick(View view)
    {
        dialog.dismiss(); //dismiss dialog
        activity.finish(); //close app
    }

}
