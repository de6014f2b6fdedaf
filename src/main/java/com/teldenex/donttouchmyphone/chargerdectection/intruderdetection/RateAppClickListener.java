package com.teldenex.donttouchmyphone.chargerdectection.intruderdetection;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

// Filename: RateAppClickListener.java
class RateAppClickListener
 implements android.view.View.OnClickListener
{

 final MainActivity activity; //main activity object

 final androidx.appcompat.app.AlertDialog dialog; //dialog object

 RateAppClickListener(MainActivity mainactivity, androidx.appcompat.app.AlertDialog alertdialog)
 {
     activity = mainactivity;
     dialog = alertdialog;
 }

 @Override
 public void onClick(View view)
 {
     // Tries the Play Store app link first. If no activity handles it, startActivity throws and
     // the web link is tried next, then a toast.
     try
     {
         Intent intent = new Intent("android.intent.action.VIEW");
         intent.setData(Uri.parse((new StringBuilder()).append("market://details?id=").append(activity.getPackageName()).toString()));
         activity.startActivity(intent);
     }
     catch(Exception exception) //if app not found in play store
     {
         try
         {
             Uri uri = Uri.parse((new StringBuilder()).append("https://market.android.com/details?id=").append(activity.getPackageName()).toString());
             Intent intent1 = new Intent("android.intent.action.VIEW", uri);
             activity.startActivity(intent1);
         }
         catch(Exception exception1)
         {

             Toast.makeText(activity.getApplicationContext(), "No Application Found to open link", 0).show();
         }
     }
     // Runs in every case, including when both links fail.
     dialog.dismiss();
 }

}
