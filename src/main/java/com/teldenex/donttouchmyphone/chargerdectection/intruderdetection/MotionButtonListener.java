/*
 * Handles the motion-alarm button by reading "motionnnnn" from prefs2. At 1, or when the key is
 * unset, it changes that key to 2, sets "motion1", swaps the icon and opens a countdown dialog
 * that cannot be cancelled, run by MotionTimer. Otherwise it stores 3 under "clicked" and calls
 * showDialog(2).
 */
package com.teldenex.donttouchmyphone.chargerdectection.intruderdetection;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.teldenex.intruderdetection.mobilesecurity.donttouchmyphone.R;

class MotionButtonListener implements View.OnClickListener {
    final MainActivity activity;

    MotionButtonListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.prefs2.getInt("motionnnnn", 1) == 1) {
            activity.motionImage.setImageResource(R.drawable.motionnnnn);
            activity.editor.putInt("motionnnnn", 2);
            activity.editor.putInt("motion1", 1);
            activity.editor.apply();
            activity.editor.commit();

            Dialog dialog = new Dialog(activity, R.style.NewDialog);
            dialog.setContentView(R.layout.timerdialog);
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
            dialog.show();
            // These are stored on the activity before start() because MotionTimer writes the
            // countdown into them on every tick.
            activity.timerText = (TextView) dialog.findViewById(R.id.timmming);
            activity.waitingText = (TextView) dialog.findViewById(R.id.waitingdialog);
            activity.countDownTimer = new MotionTimer(this, activity.delayMillis, 1000, dialog).start();
        } else {
            activity.editor.putInt("clicked", 3);
            activity.editor.apply();
            activity.editor.commit();
            activity.showDialog(2);
        }
    }
}
