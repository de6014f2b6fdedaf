package com.teldenex.donttouchmyphone.chargerdectection.intruderdetection;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.teldenex.intruderdetection.mobilesecurity.donttouchmyphone.R;

/**
 * Turns charger detection on, but only while chargingState is 1.
 */
class ChargerButtonListener implements View.OnClickListener {
    final MainActivity activity;

    ChargerButtonListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // "chargerrrr" is set to 2 before chargingState is checked, so the unplugged branch has to
        // put it back to 1.
        if (activity.prefs2.getInt("chargerrrr", 1) == 1) {
            activity.chargerImage.setImageResource(R.drawable.chargersel);
            activity.editor.putInt("charge1", 1);
            activity.editor.putInt("chargerrrr", 2);
            activity.editor.apply();
            activity.editor.commit();

            // The countdown runs only when chargingState is 1. Otherwise a toast is shown and both
            // the preference and the icon revert.
            if (activity.chargingState == 1) {
                Dialog dialog = new Dialog(activity, R.style.NewDialog);
                dialog.setContentView(R.layout.timerdialog);
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(dialog.getWindow().getAttributes());
                dialog.setCancelable(false);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
                dialog.show();
                activity.timerText = (TextView) dialog.findViewById(R.id.timmming);
                activity.waitingText = (TextView) dialog.findViewById(R.id.waitingdialog);
                activity.countDownTimer = new ChargerTimer(this, activity.delayMillis, 1000, dialog).start();
            } else {
                Toast.makeText(activity.getApplicationContext(), "Connect To Charger", Toast.LENGTH_SHORT).show();
                // Writing 1 again lets the next press retry the first branch.
                activity.editor.putInt("chargerrrr", 1);
                activity.chargerImage.setImageResource(R.drawable.charger);
                activity.editor.apply();
                activity.editor.commit();
            }
        } else {
            // If detection is already on, record which button was pressed (4 = charger) and show
            // dialog 2.
            activity.editor.putInt("clicked", 4);
            activity.editor.apply();
            activity.editor.commit();
            activity.showDialog(2);
        }
    }
}
