package com.teldenex.donttouchmyphone.chargerdectection.intruderdetection;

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

    @Override // android.hardware.SensorEventListener
    public void onAccuracyChanged(Sensor sensor, int accuracy) { }

    @Override // android.hardware.SensorEventListener
    public void onSensorChanged(SensorEvent sensorEvent) {
        float x = sensorEvent.values[0];
        float y = sensorEvent.values[1];
        float z = sensorEvent.values[2];
        long now = System.currentTimeMillis();
        MotionService motionService = this.service;
        // Samples that arrive within 100 ms of the last one are dropped and do not update the
        // stored readings. This also keeps elapsed above zero for the division.
        if (now - motionService.lastTime > 100L) {
            long elapsed = now - motionService.lastTime;
            motionService.lastTime = now;
            // rate of change of the summed axes since the last sample
            float speed = 10000.0f * (Math.abs(x + y + z - this.service.accelX - this.service.accelY - this.service.accelZ) / (float)elapsed);
            // For example, an axis sum that moves from 9.8 to 12.3 over 110 ms gives 2.5 / 110 ×
            // 10000 ≈ 227, which is over the threshold. Only the sum counts, so equal and opposite
            // changes on two axes cancel out.
            if (speed > 200.0f) {
                // While the alarm is already playing, a further shake only pushes the music stream
                // back to full volume.
                if (this.service.alarmPlayer.isPlaying()) {
                    AudioManager audioManager = (AudioManager)this.service.getSystemService("audio");
                    audioManager.setStreamVolume(3, audioManager.getStreamMaxVolume(3), 0);
                } else {
                    this.service.playAlarm();
                    this.service.showNotification();
                }
            }
            MotionService updated = this.service;
            updated.accelX = x;
            updated.accelY = y;
            updated.accelZ = z;
        }
    }

}
