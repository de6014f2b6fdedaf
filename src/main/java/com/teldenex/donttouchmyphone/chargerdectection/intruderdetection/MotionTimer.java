/*
 * Runs the motion-alarm countdown and then arms the alarm. Each tick shows the seconds left, sets
 * "Activating Alarm", hides the buttons, the ad area and the action bar, and goes fullscreen with
 * the selectorbg background. The finish repeats the hiding with selectorbg1, starts the ripple,
 * starts MotionService and dismisses the dialog. Unlike the other timers, it changes the main
 * screen itself, so the activity's layout fields must be set from the first tick.
 */
package com.teldenex.donttouchmyphone.chargerdectection.intruderdetection;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;

import com.teldenex.intruderdetection.mobilesecurity.donttouchmyphone.R;

class MotionTimer extends CountDownTimer {
    final MotionButtonListener owner;
    final Dialog dialog;

    MotionTimer(MotionButtonListener owner, long millisInFuture, long countDownInterval, Dialog dialog) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onFinish() {
        // This repeats the tick's hiding and fullscreen steps, so the armed screen still looks
        // right if no tick ran, as with a zero delay.
        owner.activity.rippleButton.startRipple();
        owner.activity.motionText.setText("Don,t Touch my Phone");
        owner.activity.buttonsLayout.setVisibility(View.INVISIBLE);
        owner.activity.adLayout.setVisibility(View.INVISIBLE);
        owner.activity.getSupportActionBar().hide();
        owner.activity.motionImage.setImageResource(R.drawable.stop);
        owner.activity.mainLayout.setBackgroundResource(R.drawable.selectorbg1);
        owner.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Activity activity = owner.activity;
        activity.startService(new Intent(activity, MotionService.class));
        dialog.dismiss();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        String secondsText = Long.toString((millisUntilFinished / 1000) % 60);
        owner.activity.timerText.setText(secondsText);
        owner.activity.waitingText.setText("Alarm Will Be Activated in");
        owner.activity.motionText.setText("Activating Alarm");
        owner.activity.buttonsLayout.setVisibility(View.INVISIBLE);
        owner.activity.adLayout.setVisibility(View.INVISIBLE);
        owner.activity.getSupportActionBar().hide();
        owner.activity.motionImage.setImageResource(R.drawable.stop);
        owner.activity.mainLayout.setBackgroundResource(R.drawable.selectorbg);
        owner.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
