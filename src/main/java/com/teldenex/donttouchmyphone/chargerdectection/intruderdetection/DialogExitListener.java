package com.teldenex.donttouchmyphone.chargerdectection.intruderdetection;

import android.view.View;

class DialogExitListener
    implements android.view.View.OnClickListener
{

    final MainActivity activity; //main activity

    final androidx.appcompat.app.AlertDialog dialog; //dialog

    
    DialogExitListener(MainActivity mainactivity, androidx.appcompat.app.AlertDialog alertdialog)
    {
        activity = mainactivity;
        dialog = alertdialog;
    }

    @Override
    public void onClick(View view)
    {
        // Dismissing before finish avoids a leaked-window error from a dialog outliving the
        // activity.
        dialog.dismiss();  //dismiss dialog
    	activity.finish(); //closing app
    }
}
