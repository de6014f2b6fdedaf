/*
 * Runs as a sticky, unbound service that watches the default light sensor through a
 * LightSensorListener built with this service. It has the same alarm methods as Chargersensor: a
 * full-volume looping alarm, and an ongoing high-priority notification that opens MainActivity.
 * onCreate gets the sensor manager and a placeholder player. Each onStartCommand swaps in a fresh
 * player and a fresh listener, and registers the listener only when the device has a light sensor.
 * onDestroy unregisters the current listener, cancels the notification and releases the player.
 */
package com.teldenex.donttouchmyphone.chargerdectection.intruderdetection;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.teldenex.intruderdetection.mobilesecurity.donttouchmyphone.R;

public class Lightsensor
        extends Service {

    private int notificationId = 10002;
    Context context;
    MediaPlayer player;
    PackageManager packageManager;
    /**
     * Assigned only when the device has a light sensor.
     */
    Sensor lightSensor;
    /**
     * The listener currently registered, if any; onStartCommand unregisters it before making a new
     * one, and onDestroy unregisters it.
     */
    SensorEventListener lightListener;
    /**
     * Set in onCreate, before any start command registers a listener through it.
     */
    SensorManager sensorManager;

    private NotificationManager notificationManager;

    /**
     * Posts the ongoing alarm notification under the id it shares with the other alarm services,
     * so each replaces the other's. The channel exists only from Android 8.0 on, and creating it
     * again with the same id keeps its first importance and vibration settings.
     */
    final void showNotification() {

        NotificationCompat.Builder builder;
        Intent intent;
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        String id = "channelid";

        CharSequence name = "My Notifications";
        String description = "Antitheft Alarm";
        int importance = NotificationManager.IMPORTANCE_HIGH;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);
            mChannel.setDescription(description);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            mChannel.enableVibration(true);
            notificationManager.createNotificationChannel(mChannel);
            builder = new NotificationCompat.Builder(this, id);
            builder.setSmallIcon(R.drawable.notificationicon);

            builder.setContentTitle("Antitheft Alarm");

            intent = new Intent(this, MainActivity.class);
        } else {
            builder = new NotificationCompat.Builder(this);
            builder.setSmallIcon(R.drawable.notificationicon);
            builder.setContentTitle("Antitheft Alarm");

            intent = new Intent(this, MainActivity.class);
        }

        // The matching pending intent is reused with updated extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setContentIntent(pendingIntent);

        Notification notification = builder.build();
        // Ongoing and no-clear, so the user cannot dismiss it; cancelNotification, also called
        // from onDestroy, removes it.
        notification.flags = notification.flags | Notification.FLAG_NO_CLEAR | Notification.FLAG_ONGOING_EVENT;

        this.notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        this.notificationManager.notify(notificationId, notification);
    }

    /**
     * Forces the music stream to maximum volume and replaces any earlier player with a new
     * looping alarm.
     */
    public void playAlarm() {
        AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0);
        try {
            if (player != null) {
                player.release();
                player = null;
            }
            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.release();
            // create returns a prepared player, or null when the resource cannot be loaded, after
            // which setLooping throws and the catch prints it.
            player = MediaPlayer.create(getApplicationContext(), R.raw.alarm);
            player.setLooping(true);

            // While other music is playing, the alarm is prepared but not started.
            if (!audioManager.isMusicActive())
                player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancelNotification() {
        if (notificationManager != null)
            notificationManager.cancel(notificationId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        context = getApplicationContext();
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setLooping(true);
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // Removes the listener set by the last onStartCommand, using the same manager it was
        // registered with.
        sensorManager.unregisterListener(lightListener);
        cancelNotification();

        if (player != null) {
            player.release();
            player = null;
        }

        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        packageManager = context.getPackageManager();
        // Releasing the previous player also stops an alarm that playAlarm started. The unprepared
        // player put in its place has no source until playAlarm builds a playable one.
        if (player != null) player.release();
        player = new MediaPlayer();
        // Each start command builds a new listener and registers it in place of the previous one.
        sensorManager.unregisterListener(lightListener);
        lightListener = new LightSensorListener(this);
        // Without a light sensor nothing is registered, and the service still stays running.
        if (sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT) != null) {
            lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
            // SENSOR_DELAY_NORMAL asks for readings roughly every 200 ms; with no handler given,
            // the listener is called on the main thread.
            sensorManager.registerListener(lightListener, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
        // START_STICKY has the system recreate the service after it is killed and call this method
        // again with a null intent, which is not read.
        return START_STICKY;
    }
}
