/*
 * Click handler whose onClick only dismisses the AlertDialog given to its constructor; the
 * MainActivity held with it is left running, so the screen below stays usable.
 */
package com.teldenex.donttouchmyphone.chargerdectection.intruderdetection;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

class DialogDismissListener
    implements View.OnClickListener
{

    final MainActivity activity; //main activity

    final AlertDialog dialog; //dialog

    DialogDismissListener(MainActivity mainactivity, AlertDialog alertdialog)
    {
        activity = mainactivity;
        dialog = alertdialog;
    }

    @Override
    public void onClick(View view)
    {
        dialog.dismiss(); //dismiss dialog.
    }
}
