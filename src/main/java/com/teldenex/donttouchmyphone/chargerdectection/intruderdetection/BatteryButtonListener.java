/*
 * Sets up the battery notification when its button is clicked, based on the "light1" value in the
 * activity's prefs2. At 1 it marks the feature as chosen, swaps the icon and opens a countdown
 * dialog that cannot be cancelled, run by BatteryNotificationTimer. Any other value stores 1 under
 * "clicked" and calls showDialog(2).
 */
package com.teldenex.donttouchmyphone.chargerdectection.intruderdetection;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.teldenex.intruderdetection.mobilesecurity.donttouchmyphone.R;

class BatteryButtonListener implements View.OnClickListener {
    final MainActivity activity;

    BatteryButtonListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A missing key reads as 1, so on a fresh install the first click takes the setup branch.
        if (activity.prefs2.getInt("light1", 1) == 1) {
            activity.lightImage.setImageResource(R.drawable.lighttttttttsel);
            activity.editor.putInt("light1", 2);
            activity.editor.putInt("light11", 1);
            activity.editor.apply();
            activity.editor.commit();

            Dialog dialog = new Dialog(activity, R.style.NewDialog);
            dialog.setContentView(R.layout.timerdialog);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
            dialog.show();
            // These activity fields must be set before the timer starts, because each tick of
            // BatteryNotificationTimer writes into them.
            activity.timerText = (TextView) dialog.findViewById(R.id.timmming);
            activity.waitingText = (TextView) dialog.findViewById(R.id.waitingdialog);
            activity.countDownTimer = new BatteryNotificationTimer(this, activity.delayMillis, 1000, dialog).start();
        } else {
            activity.editor.putInt("clicked", 1);
            activity.editor.apply();
            activity.editor.commit();
            activity.showDialog(2);
        }
    }
}
