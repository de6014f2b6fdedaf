package com.teldenex.donttouchmyphone.chargerdectection.intruderdetection;

import android.view.View;

// Filename: DialogCancelListener.java
class DialogCancelListener
    implements android.view.View.OnClickListener
{

    final MainActivity activity; //main activity

    final androidx.appcompat.app.AlertDialog dialog;  //dialog

    DialogCancelListener(MainActivity mainactivity, androidx.appcompat.app.AlertDialog alertdialog)
    {
        activity = mainactivity;
        dialog = alertdialog;
    }

    @Override
    public void onClick(View view)
    {
    	// Closes only the dialog. The activity keeps running.
    	dialog.dismiss();//dismiss dialog.
    }

}
