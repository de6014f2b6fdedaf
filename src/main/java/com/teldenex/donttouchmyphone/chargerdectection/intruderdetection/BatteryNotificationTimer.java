/*
 * Counts down for the listener's delay and shows the whole seconds left in the dialog. At the end
 * it starts the Batteryfullnotification service and dismisses the dialog.
 */
package com.teldenex.donttouchmyphone.chargerdectection.intruderdetection;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;

class BatteryNotificationTimer extends CountDownTimer {
    final BatteryButtonListener owner;
    final Dialog dialog;

    BatteryNotificationTimer(BatteryButtonListener owner, long millisInFuture, long countDownInterval, Dialog dialog) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onFinish() {
        Activity activity = owner.activity;
        // The service starts before the dialog closes.
        activity.startService(new Intent(activity, Batteryfullnotification.class));
        dialog.dismiss();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Whole seconds left, wrapped at 60: 65000 ms gives 65 and then 5, and 9500 ms gives 9.
        String secondsText = Long.toString((millisUntilFinished / 1000) % 60);
        owner.activity.timerText.setText(secondsText);
        owner.activity.waitingText.setText("Battery Notification Starting");
    }
}
