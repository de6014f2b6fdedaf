/*
 * Runs as an unbound service that registers a BatteryStatusReceiver, built with this service, for
 * battery-changed broadcasts. It also provides two alarm methods: a full-volume looping alarm
 * sound, and an ongoing high-priority notification that opens MainActivity. onCreate sets up a
 * placeholder player and the notification manager, then registers the receiver. onDestroy cancels
 * the notification, releases the player and unregisters the receiver.
 */
package com.teldenex.donttouchmyphone.chargerdectection.intruderdetection;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.teldenex.intruderdetection.mobilesecurity.donttouchmyphone.R;

public class Batteryfullnotification
        extends Service {

    /**
     * Chargersensor and Lightsensor post with this same id. A notification from one replaces the
     * other's, and any of their cancelNotification calls removes whichever is shown.
     */
    private int notificationId = 10002;
    /**
     * Replaced by each playAlarm call; released and set to null in onDestroy.
     */
    MediaPlayer player;
    Context context;

    /**
     * Set in onCreate and again in showNotification; cancelNotification does nothing while it is
     * null.
     */
    private NotificationManager notificationManager;

    /**
     * Posts the alarm notification under notificationId. On Android 8.0 and later it first creates
     * the channel. Creating a channel whose id already exists keeps that channel's first
     * importance, light and vibration settings.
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
            // Vibration pattern: no delay, vibrate 1000 ms, pause 500 ms, vibrate 1000 ms.
            mChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            mChannel.enableVibration(true);
            notificationManager.createNotificationChannel(mChannel);
            builder = new NotificationCompat.Builder(this, id);
            builder.setSmallIcon(R.drawable.notificationicon);

            builder.setContentTitle("Antitheft Alarm");

            intent = new Intent(this, MainActivity.class);
        } else {
            // Versions before Android 8.0 have no channels, so the builder gets no channel id.
            builder = new NotificationCompat.Builder(this);
            builder.setSmallIcon(R.drawable.notificationicon);
            builder.setContentTitle("Antitheft Alarm");

            intent = new Intent(this, MainActivity.class);
        }

        // An existing matching pending intent is reused and its extras are updated.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setContentIntent(pendingIntent);

        Notification notification = builder.build();
        // The user cannot swipe the notification away, so cancelNotification is how it gets
        // removed.
        notification.flags = notification.flags | Notification.FLAG_NO_CLEAR | Notification.FLAG_ONGOING_EVENT;

        // Keeping this manager in the field is what lets cancelNotification remove the ongoing
        // notification later.
        this.notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        this.notificationManager.notify(notificationId, notification);
    }


    /**
     * Raises the music stream to its maximum, then replaces any earlier player with a fresh,
     * looping alarm player.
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
            // MediaPlayer.create returns a prepared player, or null when the resource cannot be
            // loaded. In that case setLooping throws and the catch below prints the error.
            player = MediaPlayer.create(getApplicationContext(), R.raw.alarm);
            player.setLooping(true);

            // While other music is playing, the new player is kept but not started.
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

    /**
     * Built at field initialization with this service; registered once in onCreate and
     * unregistered once in onDestroy.
     */
    BroadcastReceiver batteryReceiver = new BatteryStatusReceiver(this);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        context = getApplicationContext();

        // This player has no data source; playAlarm releases it and builds the playable one.
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setLooping(true);

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Battery-changed is a sticky broadcast, so the receiver also gets the current battery
        // state right after registering.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    public void onDestroy() {
        // Cancels the notification first, then releases and clears the player, and finally
        // unregisters the receiver registered in onCreate.
        cancelNotification();

        if (player != null) {
            player.release();
            player = null;
        }
        unregisterReceiver(batteryReceiver);
        super.onDestroy();
    }
}
