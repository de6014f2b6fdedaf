/*
 * Started service that watches the proximity sensor and sounds a looping alarm. onCreate must run
 * first: it sets the context that onStartCommand reads, the SensorManager and an initial player.
 * Each start command replaces the registered ProximityListener, which receives this service;
 * playAlarm and showAlarmNotification drive the sound and an ongoing notification, and onDestroy
 * undoes listener, notification and player in turn. START_STICKY asks the system to recreate the
 * service after it is killed.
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
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.teldenex.intruderdetection.mobilesecurity.donttouchmyphone.R;

public class Proximitysensor extends Service {
    /**
     * Same id for notify and cancel, so cancelAlarmNotification removes exactly the notification
     * posted here.
     */
    private int notificationId = 10002;
    /**
     * Assigned only in showAlarmNotification; until then it is null and cancelAlarmNotification
     * does nothing.
     */
    private NotificationManager mNotificationManager;

    Context context;
    SensorManager sensorManager;
    /**
     * Replaced by each playAlarm call and set to null in onDestroy after release.
     */
    MediaPlayer player;
    Sensor sensor_proximity;
    PackageManager pm;

    SensorEventListener sensorListener;

    @Override
    public IBinder onBind(Intent intent) {

        return null;
    }

    @Override
    public void onCreate() {

        context = this.getApplicationContext();

        sensorManager = (SensorManager) getSystemService(Service.SENSOR_SERVICE);
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setLooping(true);

        super.onCreate();
    }

    @Override
    public void onDestroy() {

        // Sensor callbacks are stopped before the notification and player are torn down.
        sensorManager.unregisterListener(sensorListener);
        cancelAlarmNotification();
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        pm = context.getPackageManager();

        // A new listener is built on every start command, in place of the previous one.
        sensorManager.unregisterListener(sensorListener);
        sensorListener = new ProximityListener(Proximitysensor.this);

        // Without a proximity sensor nothing is registered, so the service keeps running but never
        // reacts.
        if (sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY) != null) {

            sensor_proximity = sensorManager
                    .getDefaultSensor(Sensor.TYPE_PROXIMITY);

            sensorManager.registerListener(sensorListener, sensor_proximity,
                    SensorManager.SENSOR_DELAY_NORMAL);
        }
        return Service.START_STICKY;
    }

    public void cancelAlarmNotification() {
        if (mNotificationManager != null)
            mNotificationManager.cancel(notificationId);
    }

    public void playAlarm() {
        // The music stream goes to its maximum before the sound is built; flag 0 shows no volume
        // UI.
        AudioManager audiomanager = (AudioManager) this
                .getSystemService(Context.AUDIO_SERVICE);
        audiomanager.setStreamVolume(AudioManager.STREAM_MUSIC,
                audiomanager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        try {
            // Any earlier player is released before a new one replaces it, so only one player
            // holds audio resources.
            if (player != null) {
                player.release();
                player = null;
            }
            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.release();
            // MediaPlayer.create returns a prepared player for the raw alarm resource; looping
            // keeps it sounding until it is stopped or released.
            player = MediaPlayer.create(this.getApplicationContext(),
                    R.raw.alarm);
            player.setLooping(true);
            // start() is skipped while other music is already playing, leaving the alarm prepared
            // but silent.
            if (!audiomanager.isMusicActive()) {
                player.start();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    final void showAlarmNotification() {
        NotificationCompat.Builder builder;
        NotificationManager notificationManager = (NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // From Android O a notification needs a channel, so a high-importance one with red light
        // and vibration is created under a fixed id.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "channelid";
            NotificationChannel notificationChannel = new NotificationChannel(
                    NOTIFICATION_CHANNEL_ID, "My Notifications",
                    NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("Antitheft Alarm");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel
                    .setVibrationPattern(new long[]{0, 1000, 500, 1000});
            notificationChannel.enableVibration(true);
            notificationManager.createNotificationChannel(notificationChannel);

            builder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);

            builder.setSmallIcon(R.drawable.notificationicon);
            builder.setContentTitle("Antitheft Alarm");

            Intent notificationIntent = new Intent(this, MainActivity.class);
            // Tapping opens MainActivity; FLAG_UPDATE_CURRENT refreshes the extras of a matching
            // existing PendingIntent.
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                    notificationIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            builder.setContentIntent(contentIntent);
            Notification n = builder.build();
            // NO_CLEAR and ONGOING_EVENT keep the notification from being cleared by the user, so
            // it stays until cancelAlarmNotification runs.
            n.flags |= Notification.FLAG_NO_CLEAR;
            n.flags |= Notification.FLAG_ONGOING_EVENT;

            // Kept in the field so cancelAlarmNotification can later cancel this id.
            mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.notify(notificationId, n);

        } else {
            // Below O the builder takes no channel id; the rest mirrors the channel branch.
            builder = new NotificationCompat.Builder(this);

            builder.setSmallIcon(R.drawable.notificationicon);
            builder.setContentTitle("Antitheft Alarm");
            Intent notificationIntent = new Intent(this, MainActivity.class);
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                    notificationIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            builder.setContentIntent(contentIntent);
            Notification n = builder.build();
            n.flags |= Notification.FLAG_NO_CLEAR;
            n.flags |= Notification.FLAG_ONGOING_EVENT;

            mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.notify(notificationId, n);

        }
    }
}
