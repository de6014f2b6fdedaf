/*
 * Click handler that first dismisses its AlertDialog and then calls finish() on MainActivity, so
 * one tap both closes the dialog and ends the activity.
 */
package com.teldenex.donttouchmyphone.chargerdectection.intruderdetection;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

class DialogExitListener
    implements View.OnClickListener
{

    final MainActivity activity; //main activity

    final AlertDialog dialog; //dialog

    
    DialogExitListener(MainActivity mainactivity, AlertDialog alertdialog)
    {
        activity = mainactivity;
        dialog = alertdialog;
    }

    @Override
    public void onClick(View view)
    {
        dialog.dismiss();  //dismiss dialog
    	activity.finish(); //closing app
    }
}
