/*
 * Works like the battery timer but for charger detection. Each one-second tick shows the seconds
 * left and a reminder to keep the phone plugged in. At the end it starts the Chargersensor service
 * and dismisses the dialog that ChargerButtonListener opened.
 */
package com.teldenex.donttouchmyphone.chargerdectection.intruderdetection;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;

class ChargerTimer extends CountDownTimer {
    final ChargerButtonListener owner;
    final Dialog dialog;

    ChargerTimer(ChargerButtonListener owner, long millisInFuture, long countDownInterval, Dialog dialog) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onFinish() {
        Activity activity = owner.activity;
        activity.startService(new Intent(activity, Chargersensor.class));
        dialog.dismiss();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Same seconds display as the other timers, so a delay over 59 seconds wraps: 75000 ms
        // shows 15.
        String secondsText = Long.toString((millisUntilFinished / 1000) % 60);
        owner.activity.timerText.setText(secondsText);
        owner.activity.waitingText.setText("Please keep Phone plugedin");
    }
}
