/*
 * Runs the motion alarm in the background. onStartCommand attaches a ShakeDetector to the
 * accelerometer, and playAlarm loops the alarm sound at the maximum music volume. showNotification
 * and cancelNotification post and remove an ongoing notification that opens MainActivity. onCreate
 * must run first, because it sets appContext and sensorManager and starts an active media session
 * whose remote volume provider can receive volume-key presses. onDestroy undoes the sensor
 * listener, the session, the notification and the player.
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
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.core.app.NotificationCompat;
import androidx.media.VolumeProviderCompat;

import com.teldenex.intruderdetection.mobilesecurity.donttouchmyphone.R;

public class MotionService extends Service {

    Context appContext;


    SensorManager sensorManager;
    Sensor motionSensor;
    SensorEventListener sensorListener;

    /**
     * notify and cancel share this id, so cancelNotification removes exactly the notification that
     * was posted.
     */
    private int notificationId = 10002;
    MediaPlayer alarmPlayer;

    float accelX;
    float accelY;
    float accelZ;

    /**
     * Set only inside showNotification; until that runs, cancelNotification does nothing.
     */
    private NotificationManager notificationManager;


    private MediaSessionCompat mediaSession;
    PackageManager packageManager;
    long lastTime = 0;


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    /**
     * On Android 8.0 and later it first creates a high-importance channel with lights and
     * vibration, because notifications there need a channel. Both branches then post the same
     * ongoing notification under notificationId.
     */
    final void showNotification() {


        NotificationManager notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder;

        Intent notificationIntent;
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "channelid";
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, "My Notifications", NotificationManager.IMPORTANCE_HIGH);

            // Configure the notification channel.
            mChannel.setDescription("Antitheft Alarm");
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            // Pattern in milliseconds: wait 0, vibrate 1000, pause 500, vibrate 1000.
            mChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            mChannel.enableVibration(true);

            notificationManager.createNotificationChannel(mChannel);
            mBuilder =
                    new NotificationCompat.Builder(this, CHANNEL_ID);


            mBuilder.setSmallIcon(R.drawable.notificationicon);
            mBuilder.setContentTitle("Antitheft Alarm");
            notificationIntent = new Intent(this, MainActivity.class);

            pendingIntent =
                    PendingIntent.getActivity(this, 0, notificationIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder.setContentIntent(pendingIntent);
            Notification notificationBuilder = mBuilder.build();

            // FLAG_ONGOING_EVENT and FLAG_NO_CLEAR keep swipe and clear-all from removing the
            // notification, leaving cancelNotification as the way to remove it.
            notificationBuilder.flags = notificationBuilder.flags | Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
            this.notificationManager = (NotificationManager) this.getSystemService(MotionService.NOTIFICATION_SERVICE);


            this.notificationManager.notify(notificationId, notificationBuilder);


        } else {

            mBuilder =
                    new NotificationCompat.Builder(this);

            mBuilder.setSmallIcon(R.drawable.notificationicon);
            mBuilder.setContentTitle("Antitheft Alarm");
            notificationIntent = new Intent(this, MainActivity.class);

            pendingIntent =
                    PendingIntent.getActivity(this, 0, notificationIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder.setContentIntent(pendingIntent);
            Notification notificationBuilder = mBuilder.build();

            notificationBuilder.flags = notificationBuilder.flags | Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
            this.notificationManager = (NotificationManager) this.getSystemService(MotionService.NOTIFICATION_SERVICE);


            this.notificationManager.notify(notificationId, notificationBuilder);

        }


    }

    /**
     * Sets the music stream to its maximum first, with flags 0 so no volume UI appears. It then
     * releases any earlier player so only one alarm player exists, and creates a looping player
     * from the raw alarm resource. Errors are only printed.
     */
    public void playAlarm() {


        AudioManager devicevolume = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        devicevolume.setStreamVolume(AudioManager.STREAM_MUSIC,
                devicevolume.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);

        try {


            if (alarmPlayer != null) {
                alarmPlayer.release();
                alarmPlayer = null;
            }

            alarmPlayer = new MediaPlayer();
            alarmPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            alarmPlayer.release();
            alarmPlayer = android.media.MediaPlayer.create(getApplicationContext(), R.raw.alarm);
            alarmPlayer.setLooping(true);

            final AudioManager audio = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);

            // The alarm starts only while no other music is playing; otherwise the player is
            // prepared but stays silent.
            if (!audio.isMusicActive()) {
                alarmPlayer.start();

            }


        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    public void cancelNotification() {


        if (notificationManager != null) {

            notificationManager.cancel(notificationId);

        }

    }


    /**
     * Sets appContext and sensorManager, which onStartCommand relies on.
     */
    @Override
    public void onCreate() {

        appContext = getApplicationContext();
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        alarmPlayer = new MediaPlayer();


        super.onCreate();


        mediaSession = new MediaSessionCompat(this, "MotionService");
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);


        PlaybackStateCompat.Builder playbackStateBuilder = new PlaybackStateCompat.Builder();
        // Reports a playing state at position 0 and speed 0, which keeps the session looking
        // active.
        playbackStateBuilder.setState(PlaybackStateCompat.STATE_PLAYING, 0, 0);


        mediaSession.setPlaybackState(playbackStateBuilder.build());

        // Relative volume control, with a maximum of 100 and a current value of 100.
        VolumeKeyProvider volumeProvider =
                new VolumeKeyProvider(
                        this,
                VolumeProviderCompat.VOLUME_CONTROL_RELATIVE,
                100,
                100);

        // Remote playback sends this session's volume changes to the provider instead of the
        // device stream.
        mediaSession.setPlaybackToRemote(volumeProvider);


        mediaSession.setActive(true);


        alarmPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        alarmPlayer.setLooping(true);

    }

    /**
     * Releases everything onCreate and onStartCommand set up, in turn: sensor listener, media
     * session, notification and player.
     */
    @Override
    public void onDestroy() {

        sensorManager.unregisterListener(sensorListener);
        mediaSession.release();
        cancelNotification();
        if (alarmPlayer != null) {
            alarmPlayer.release();
            alarmPlayer = null;
        }
        super.onDestroy();

    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {


        packageManager = appContext.getPackageManager();


        // Removes the previous detector before making a new one, so repeated start commands never
        // leave more than one listener registered.
        sensorManager.unregisterListener(sensorListener);
        sensorListener = new ShakeDetector(this);

        // start listening if the device has an accelerometer
        if (sensorManager.getDefaultSensor(
                Sensor.TYPE_ACCELEROMETER) != null) {

            motionSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

            sensorManager.registerListener(sensorListener, motionSensor, SensorManager.SENSOR_DELAY_NORMAL);

        }


        // START_STICKY asks the system to recreate the service after it is killed; onStartCommand
        // then registers a new detector.
        return START_STICKY;

    }
}
