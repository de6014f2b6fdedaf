/*
 * Detects sudden motion from three-axis sensor readings for MotionService. At most once per 100 ms
 * it compares the current sum of the axes with the sum stored on the service and turns the
 * difference into a speed. Above the threshold, it either starts the alarm and notification or, if
 * the alarm already plays, restores full music volume. The last time and last axis values live on
 * the service, so they persist across events.
 */
package com.teldenex.donttouchmyphone.chargerdectection.intruderdetection;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.media.AudioManager;

class ShakeDetector
        implements SensorEventListener {
    final MotionService service;

    ShakeDetector(MotionService service) {
        this.service = service;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) { }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        float x = sensorEvent.values[0];
        float y = sensorEvent.values[1];
        float z = sensorEvent.values[2];
        long now = System.currentTimeMillis();
        // Events 100 ms or less after the last evaluated one are dropped entirely, without
        // updating the stored axes.
        if (now - this.service.lastTime > 100L) {
            long elapsed = now - this.service.lastTime;
            this.service.lastTime = now;
            // rate of change of the summed axes since the last sample
            float speed = 10000.0f * (Math.abs(x + y + z - this.service.accelX - this.service.accelY - this.service.accelZ) / elapsed);
            // Example: the summed axes go from 9.8 to 13.8 over 150 ms, giving 10000 × 4.0 / 150 ≈
            // 266.7, above 200, so the alarm fires; a change of 2.0 over the same time gives about
            // 133.3 and is ignored.
            if (speed > 200.0f) {
                if (this.service.alarmPlayer.isPlaying()) {
                    AudioManager audioManager = (AudioManager)this.service.getSystemService(Context.AUDIO_SERVICE);
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
                } else {
                    this.service.playAlarm();
                    this.service.showNotification();
                }
            }
            // Stored after the check, so the next evaluated event is compared with this one.
            this.service.accelX = x;
            this.service.accelY = y;
            this.service.accelZ = z;
        }
    }

}
