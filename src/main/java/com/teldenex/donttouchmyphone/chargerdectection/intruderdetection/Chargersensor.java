/*
 * Runs as a sticky, unbound service that registers a ChargerPlugReceiver, built with this service,
 * for battery-changed broadcasts. It also provides two alarm methods: a full-volume looping alarm
 * sound, and an ongoing high-priority notification that opens MainActivity. onCreate stores the
 * application context, registers the receiver and prepares a placeholder player. onDestroy
 * unregisters that same receiver, cancels the notification and releases the player. onStartCommand
 * only fetches the package manager and asks to be restarted if killed.
 */
package com.teldenex.donttouchmyphone.chargerdectection.intruderdetection;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.teldenex.intruderdetection.mobilesecurity.donttouchmyphone.R;

public class Chargersensor
        extends Service {

    /**
     * Batteryfullnotification and Lightsensor post with the same id, so their notifications
     * replace one another, and each cancelNotification removes whichever is shown.
     */
    private int notificationId = 10002;
    Context context;
    MediaPlayer player;
    PackageManager packageManager;
    /**
     * Holds the instance registered in registerBatteryReceiver; onDestroy unregisters this same
     * object.
     */
    ChargerPlugReceiver plugReceiver;

    private NotificationManager notificationManager;

    /**
     * Posts the ongoing alarm notification that opens MainActivity. On Android 8.0 and later the
     * channel is created first. Re-creating an existing channel id leaves its importance and
     * vibration settings as first set.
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

        // A matching pending intent is reused with its extras updated.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setContentIntent(pendingIntent);

        Notification notification = builder.build();
        // The no-clear and ongoing flags keep the user from dismissing it, so cancelNotification,
        // also called from onDestroy, is what removes it.
        notification.flags = notification.flags | Notification.FLAG_NO_CLEAR | Notification.FLAG_ONGOING_EVENT;

        this.notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        this.notificationManager.notify(notificationId, notification);
    }

    /**
     * Called from onCreate. Battery-changed is sticky, so the new receiver also gets the current
     * battery state right away.
     */
    public void registerBatteryReceiver() {
        registerReceiver(plugReceiver = new ChargerPlugReceiver(this), new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    /**
     * Sets the music stream to full volume, then builds a new looping alarm player in place of
     * any earlier one.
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
            // create returns a prepared player, or null when the resource cannot be loaded; in
            // that case the next call throws and the catch prints it.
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

        // Receiver callbacks run on the main thread after onCreate returns, so the player created
        // below is in place by then.
        registerBatteryReceiver();

        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setLooping(true);
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(plugReceiver);
        cancelNotification();

        if (player != null) {
            player.release();
            player = null;
        }

        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // context was set in onCreate, which the platform runs before any onStartCommand.
        packageManager = context.getPackageManager();

        // START_STICKY asks the system to recreate the service after it is killed. This method is
        // then called again with a null intent, which is not read here.
        return START_STICKY;
    }
}
