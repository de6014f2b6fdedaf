package com.teldenex.donttouchmyphone.chargerdectection.intruderdetection;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

class RateAppClickListener
 implements View.OnClickListener
{

 final MainActivity activity; //main activity object

 final AlertDialog dialog; //dialog object

 RateAppClickListener(MainActivity mainactivity, AlertDialog alertdialog)
 {
     activity = mainactivity;
     dialog = alertdialog;
 }

 @Override
 public void onClick(View view)
 {
     try
     {
         Intent intent = new Intent(Intent.ACTION_VIEW);
         intent.setData(Uri.parse("market://details?id=" + activity.getPackageName()));
         activity.startActivity(intent);
     }
     catch(Exception exception) //if app not found in play store
     {
         // Reached when no activity handles the market URI; the web link needs only a browser.
         try
         {
             Uri uri = Uri.parse("https://market.android.com/details?id=" + activity.getPackageName());
             Intent webIntent = new Intent(Intent.ACTION_VIEW, uri);
             activity.startActivity(webIntent);
         }
         catch(Exception exception1)
         {

             Toast.makeText(activity.getApplicationContext(), "No Application Found to open link", Toast.LENGTH_SHORT).show();
         }
     }
     // Runs after either path, so the dialog closes whether or not a page opened.
     dialog.dismiss();
 }

}
