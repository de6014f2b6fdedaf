/*
 * Starts proximity detection when its button is clicked, based on "bodysensorrrr" in prefs2. When
 * the key reads 1, or is unset, it becomes 2, "proximity1" becomes 1, the icon switches and a
 * countdown dialog that cannot be cancelled opens, run by ProximityTimer. Otherwise 2 is stored
 * under "clicked" and showDialog(2) is called.
 */
package com.teldenex.donttouchmyphone.chargerdectection.intruderdetection;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.teldenex.intruderdetection.mobilesecurity.donttouchmyphone.R;

class ProximityButtonListener implements View.OnClickListener {
    final MainActivity activity;

    ProximityButtonListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.prefs2.getInt("bodysensorrrr", 1) == 1) {
            activity.proximityImage.setImageResource(R.drawable.bodysensorrrrsel);
            activity.editor.putInt("bodysensorrrr", 2);
            activity.editor.putInt("proximity1", 1);
            activity.editor.apply();
            activity.editor.commit();

            Dialog dialog = new Dialog(activity, R.style.NewDialog);
            dialog.setContentView(R.layout.timerdialog);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
            dialog.show();
            // These two views come from the dialog just shown. They replace any views left on the
            // shared activity fields by an earlier countdown.
            activity.timerText = (TextView) dialog.findViewById(R.id.timmming);
            activity.waitingText = (TextView) dialog.findViewById(R.id.waitingdialog);
            activity.countDownTimer = new ProximityTimer(this, activity.delayMillis, 1000, dialog).start();
        } else {
            activity.editor.putInt("clicked", 2);
            activity.editor.apply();
            activity.editor.commit();
            activity.showDialog(2);
        }
    }
}
