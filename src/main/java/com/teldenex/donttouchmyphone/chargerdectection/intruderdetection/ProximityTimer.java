/*
 * Counts down for the activity's delay while asking the user to keep the phone in a pocket. At the
 * end it starts the Proximitysensor service and closes the dialog.
 */
package com.teldenex.donttouchmyphone.chargerdectection.intruderdetection;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;

class ProximityTimer extends CountDownTimer {
    final ProximityButtonListener owner;
    final Dialog dialog;

    ProximityTimer(ProximityButtonListener owner, long millisInFuture, long countDownInterval, Dialog dialog) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onFinish() {
        Activity activity = owner.activity;
        // The service starts only when the countdown reaches its end; the listener never starts it
        // directly.
        activity.startService(new Intent(activity, Proximitysensor.class));
        dialog.dismiss();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Seconds wrap at 60: with 61000 ms left the dialog shows 1, not 61.
        String secondsText = Long.toString((millisUntilFinished / 1000) % 60);
        owner.activity.timerText.setText(secondsText);
        owner.activity.waitingText.setText("Please keep your Phone in Pocket");
    }
}
