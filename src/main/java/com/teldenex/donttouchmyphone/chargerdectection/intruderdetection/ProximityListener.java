/*
 * Reacts to proximity readings for a Proximitysensor service. A reading of exactly 0 starts the
 * alarm and its notification. If the alarm is already playing, the reading instead sets the music
 * stream back to full volume.
 */
package com.teldenex.donttouchmyphone.chargerdectection.intruderdetection;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.media.AudioManager;

class ProximityListener
        implements SensorEventListener {
    final Proximitysensor service;

    ProximityListener(Proximitysensor proximitysensor) {
        this.service = proximitysensor;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // Only an exact 0 counts. Many proximity sensors report 0 for near and their maximum range
        // for far; every other reading is ignored.
        if (sensorEvent.values[0] == 0.0f) {
            // While the alarm plays, each near reading only raises the music stream back to
            // maximum, undoing any volume change made meanwhile.
            if (this.service.player.isPlaying()) {
                AudioManager audioManager = (AudioManager) this.service.getSystemService(Context.AUDIO_SERVICE);
                int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0);
            } else {
                this.service.playAlarm();
                this.service.showAlarmNotification();
            }
        }
    }
}
