/*
 * Click handler for the password dialog that stops one armed alarm. It hashes the typed text with
 * MainActivity.md5 and compares it with the "passwd" string saved in the "antitheft_preferences"
 * store. On a match, the "clicked" value in prefs2 picks a branch; each branch acts only when its
 * state key holds 2, then writes the stopped state, stops that alarm's service and resets its
 * views. An interstitial is shown at the end if one is loaded; a mismatch keeps the dialog open
 * with an error.
 */
package com.teldenex.donttouchmyphone.chargerdectection.intruderdetection;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.teldenex.intruderdetection.mobilesecurity.donttouchmyphone.R;

class PasswordCheckListener
    implements View.OnClickListener
{

    final MainActivity activity;

    final EditText textpass;

    PasswordCheckListener(MainActivity mainactivity, EditText edittext, AlertDialog alertdialog, TextView textview)
    {
        activity = mainactivity;
        textpass = edittext;
        dialog = alertdialog;
        message = textview;
    }
    //calls when click is performed
    @Override
    public void onClick(View v)
    {
    	
        String entered = textpass.getText().toString();
        // Defaults to 0 when absent, which matches no branch below, so a correct password then
        // only closes the dialog.
        int clicked = activity.prefs2.getInt("clicked", 0);
        String enteredHash = MainActivity.md5(entered);
        SharedPreferences sharedpreferences = activity.getApplicationContext().getSharedPreferences("antitheft_preferences", Context.MODE_PRIVATE); //geting shared prefernces
        // Read again on every click, so the comparison always uses the current stored value.
        activity.savedPassword = sharedpreferences.getString("passwd", "");
       
        // Hash is compared with hash; the typed text itself is never compared or stored.
        if(activity.savedPassword.equals(enteredHash)) //password matching and correct
        {
            // Dismissed before the branch checks, so even an early return below leaves the dialog
            // closed.
            dialog.dismiss();
            if(clicked == 3) //if it is motion 
            {
                // Only state 2 goes on; any other value, including the default 0, returns with
                // nothing changed beyond the closed dialog.
                if(activity.prefs2.getInt("motionnnnn", 0) != 2) 
                
                return;
                
                // The state key becomes 1 and its companion key 2; apply() and then commit() both
                // write these same edits.
                activity.editor.putInt("motionnnnn", 1); //stop motion alarm
                activity.editor.putInt("motion1", 2);
                activity.editor.apply();
                activity.editor.commit();
                activity.stopService(new Intent(activity, MotionService.class));
                textpass.setText(null);
                activity.rippleButton.stopRipple();
                activity.motionText.setText("Activate motion alarm"); //change text of motion alarm
                activity.mainLayout.setBackgroundResource(R.drawable.bg);//change background of motion alarm
                activity.motionImage.setImageResource(R.drawable.motionnnnn);//change image of motion alarm
                // Showing the button row, ad layout and action bar and clearing fullscreen
                // together bring back the normal screen.
                activity.buttonsLayout.setVisibility(View.VISIBLE); //show motion alarm views again
                activity.adLayout.setVisibility(View.VISIBLE); 
                activity.getSupportActionBar().show();
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                dialog.dismiss();
                // The method reaches interstitialAd.show() at the end only when interstitialAd.isLoaded()
                // returns true.
                if(!activity.interstitialAd.isLoaded())
                return;
            } else
            if(clicked == 2) //if it is proximity
            {
                // Same guard as the motion branch: state 2 is needed before this service is
                // stopped.
                if(activity.prefs2.getInt("bodysensorrrr", 0) != 2) //stop proximity alrm
                
                return;
                activity.editor.putInt("bodysensorrrr", 1);
                activity.editor.putInt("proximity1", 2);
                activity.editor.apply();
                activity.editor.commit();
                activity.proximityImage.setImageResource(R.drawable.bodysensorrrr);
                activity.stopService(new Intent(activity, Proximitysensor.class));
                textpass.setText(null);
                dialog.dismiss();
                if(!activity.interstitialAd.isLoaded())
                return;
            } else
            if(clicked == 1) //if it is light
            {
                if(activity.prefs2.getInt("light1", 0) != 2) //stop light alrm
                
                return;
                activity.editor.putInt("light1", 1);
                activity.editor.putInt("light11", 2);
                activity.editor.apply();
                activity.editor.commit();
                activity.lightImage.setImageResource(R.drawable.lightttttt);
                // With clicked 1 this branch stops the Batteryfullnotification service and updates
                // the "light1" and "light11" keys.
                activity.stopService(new Intent(activity, Batteryfullnotification.class));
                textpass.setText(null);
                dialog.dismiss();
                if(!activity.interstitialAd.isLoaded())
                return;
            } else
            if(clicked == 4) //if it is charger
            {
                if(activity.prefs2.getInt("chargerrrr", 0) != 2) //stop charger alrm
                
                return;
                activity.editor.putInt("charge1", 2);
                activity.editor.putInt("chargerrrr", 1);
                activity.editor.apply();
                activity.editor.commit();
                // Reset to 0, the same value the plug receiver writes for an unplugged device.
                activity.chargingState = 0;
                activity.chargerImage.setImageResource(R.drawable.charger);
                activity.stopService(new Intent(activity, Chargersensor.class));
                textpass.setText(null);
                dialog.dismiss();
                if(!activity.interstitialAd.isLoaded())
                return;
            } else
            {
              // Any other clicked value ends here without an ad.
              return;
            }
            
            // Reached only from a branch whose isLoaded() check passed.
            activity.interstitialAd.show();
        } else
        {
        	
        	// The dialog stays open and the field is cleared for another try.
        	message.setText("Wrong Password Try Again!"); //wrong password error message display
            textpass.setText("");
        }
    }

	
    final AlertDialog dialog;

    final TextView message;



	
}
