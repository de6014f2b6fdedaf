/*
 * Robolectric tests that run MainActivity's alarms end to end. A button press and its countdown
 * start a service, a sensor reading or battery broadcast makes it sound, and the stored password
 * typed into dialog 2 stops it. setUp stores the MD5 of "1234" before the activity is built and
 * gives every media file a 500 ms duration. Most tests follow one order: arm, trigger,
 * assertSounding, typePassword, then assertStopped, which consumes the next stopped service and
 * destroys its controller.
 */
package com.teldenex.donttouchmyphone.chargerdectection.intruderdetection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.BatteryManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.teldenex.intruderdetection.mobilesecurity.donttouchmyphone.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import mx.com.dalridex.resources.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class AlarmsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity activity;

    @Before
    public void setUp() {
        // Robolectric posts frames without delay, so the armed screen's endless ripple would stop its clock.
        ShadowChoreographer.setPostFrameCallbackDelay(16);
        // Every media source reports a 500 ms duration with no preparation delay, so the alarm
        // players can prepare and play in the shadow.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // These preferences are written before the activity is built, so MainActivity finds the
        // stored hash of "1234" when it is created.
        app.getSharedPreferences("antitheft_preferences", 0).edit()
                .putBoolean("newPassword", false).putString("passwd", MainActivity.md5("1234")).commit();
        // setup() takes the activity through create, start and resume before any button is
        // pressed.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Presses an alarm's button and lets its countdown run out; answers the service it started. */
    private <T extends Service> ServiceController<T> arm(int buttonId, Class<T> serviceClass) {
        activity.findViewById(buttonId).performClick();
        // Advances the clock by the activity's own delay so that the countdown runs out and the
        // service start is sent.
        ShadowLooper.idleMainLooper(activity.delayMillis, TimeUnit.MILLISECONDS);
        // getNextStartedService consumes the intent, so each arm call reads only its own start.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(serviceClass.getName(), started.getComponent().getClassName());
        // Start id 1 here; the proximity and light tests later send a second start with id 2.
        return Robolectric.buildService(serviceClass, started).create().startCommand(0, 1);
    }

    /** Presses the armed alarm's button again and types the password into dialog 2. */
    private Dialog typePassword(int buttonId, String password) {
        activity.findViewById(buttonId).performClick();
        // Dialog id 2 is the password prompt that pressing an armed alarm's button opens.
        Dialog dialog = shadowOf(activity).getDialogById(2);
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.enterpass)).setText(password);
        dialog.findViewById(R.id.done).performClick();
        settle();
        return dialog;
    }

    private void assertSounding(MediaPlayer player) {
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());
        // Each alarm service is expected to post an ongoing notification with id 10002 while it
        // sounds.
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(10002);
        assertEquals("Antitheft Alarm", notification.extras.getString(Notification.EXTRA_TITLE));
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
    }

    private void assertStopped(Class<?> serviceClass, ServiceController<?> controller) {
        // Consumes one stopped-service intent, so each call checks exactly one stop.
        assertEquals(serviceClass.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        controller.destroy();
        // Once the service is destroyed, no notification may remain.
        assertTrue(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
    }

    private Sensor addSensor(int type) {
        Sensor sensor = ShadowSensor.newInstance(type);
        shadowOf(app.getSystemService(SensorManager.class)).addSensor(sensor);
        return sensor;
    }

    private void sense(Sensor sensor, float... values) {
        shadowOf(app.getSystemService(SensorManager.class)).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build());
    }

    /** Lets the frames that the 16 ms delay holds back run, and what waits behind them. */
    private static void settle() {
        // 100 ms covers several of the 16 ms frames set up in setUp.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    private static Intent battery(String extra, int value) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(extra, value);
    }

    @Test
    public void motionAlarmArmsSoundsOnAShakeAndStopsWithThePassword() {
        Sensor accelerometer = addSensor(Sensor.TYPE_ACCELEROMETER);
        ServiceController<MotionService> controller = arm(R.id.motiondetimage, MotionService.class);
        assertEquals("Don,t Touch my Phone", activity.motionText.getText().toString());
        assertEquals(View.INVISIBLE, activity.buttonsLayout.getVisibility());

        MotionService service = controller.get();
        service.lastTime = System.currentTimeMillis() - 1000;
        // A z reading of 30 sounds the alarm, while 10 in aSlowTiltDoesNotSoundTheMotionAlarm does
        // not.
        sense(accelerometer, 0f, 0f, 30f);
        assertSounding(service.alarmPlayer);
        // Runs past the 500 ms media duration before the password is typed.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

        typePassword(R.id.motiondetimage, "1234");
        assertEquals("Activate motion alarm", activity.motionText.getText().toString());
        assertEquals(View.VISIBLE, activity.buttonsLayout.getVisibility());
        // Past the ripple's run, its outer circle is back at its idle size, three even steps out from the main circle.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        ViewGroup circles = activity.rippleButton.findViewById(ViewIds.secondary_circle_container);
        int main = activity.rippleButton.findViewById(ViewIds.main_circle).getWidth();
        // Worked example with a 300 px container and a 60 px main circle: (300 - 60) / 3 = 80, and
        // 80 * 3 + 60 = 300. Integer division drops any remainder first, so a 301 px container
        // still gives 300.
        assertEquals((circles.getWidth() - main) / 3 * 3 + main,
                circles.getChildAt(circles.getChildCount() - 1).getLayoutParams().width);
        // The tests read 1 under these keys when an alarm is off, and 2 while it stays armed, as
        // aWrongPasswordKeepsTheAlarmArmed shows.
        assertEquals(1, activity.prefs2.getInt("motionnnnn", 0));
        assertStopped(MotionService.class, controller);
        // Destroying the service left its player null.
        assertNull(service.alarmPlayer);
    }

    @Test
    public void aSlowTiltDoesNotSoundTheMotionAlarm() {
        Sensor accelerometer = addSensor(Sensor.TYPE_ACCELEROMETER);
        MotionService service = arm(R.id.motiondetimage, MotionService.class).get();
        service.lastTime = System.currentTimeMillis() - 1000;
        sense(accelerometer, 0f, 0f, 10f);
        assertFalse(service.alarmPlayer.isPlaying());
    }

    @Test
    public void proximityAlarmSoundsWhenSomethingIsNearAndStopsWithThePassword() {
        Sensor proximity = addSensor(Sensor.TYPE_PROXIMITY);
        ServiceController<Proximitysensor> controller = arm(R.id.proximitydetimage, Proximitysensor.class);
        // A second start command, id 2, goes to the same already created service.
        controller.startCommand(0, 2);
        // 5 reads as far and 0 as near; only 0 sounds the alarm.
        sense(proximity, 5f);
        assertFalse(controller.get().player.isPlaying());
        sense(proximity, 0f);
        assertSounding(controller.get().player);

        typePassword(R.id.proximitydetimage, "1234");
        assertEquals(1, activity.prefs2.getInt("bodysensorrrr", 0));
        assertStopped(Proximitysensor.class, controller);
        // Neither start's listener outlives the service.
        sense(proximity, 0f);
    }

    @Test
    public void chargerAlarmArmsOnlyWhilePluggedAndSoundsWhenUnplugged() {
        // Pressed while unplugged, the charger alarm only shows a toast, keeps its idle value and
        // starts no service.
        activity.findViewById(R.id.chargerdetimage).performClick();
        assertEquals("Connect To Charger", ShadowToast.getTextOfLatestToast());
        assertEquals(1, activity.prefs2.getInt("chargerrrr", 0));
        assertNull(shadowOf(app).getNextStartedService());

        // Sticky, so the plugged state is still there for a receiver registered later; settle
        // delivers it.
        app.sendStickyBroadcast(battery(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB));
        settle();
        ServiceController<Chargersensor> controller = arm(R.id.chargerdetimage, Chargersensor.class);
        settle();
        assertEquals("Device is Charging", ShadowToast.getTextOfLatestToast());

        // EXTRA_PLUGGED 0 means running on battery, which sounds the armed alarm.
        app.sendStickyBroadcast(battery(BatteryManager.EXTRA_PLUGGED, 0));
        settle();
        assertSounding(controller.get().player);

        typePassword(R.id.chargerdetimage, "1234");
        assertEquals(0, activity.chargingState);
        assertStopped(Chargersensor.class, controller);
    }

    @Test
    public void batteryFullAlarmSoundsOnAFullBatteryAndStopsWithThePassword() {
        ServiceController<Batteryfullnotification> controller = arm(R.id.lightdetimage, Batteryfullnotification.class);
        // A charging status leaves the player silent; only BATTERY_STATUS_FULL sounds it.
        app.sendBroadcast(battery(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        settle();
        assertFalse(controller.get().player.isPlaying());
        app.sendBroadcast(battery(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_FULL));
        settle();
        assertSounding(controller.get().player);

        typePassword(R.id.lightdetimage, "1234");
        // The battery-full alarm keeps its idle value under "light1".
        assertEquals(1, activity.prefs2.getInt("light1", 0));
        assertStopped(Batteryfullnotification.class, controller);
    }

    @Test
    public void lightAlarmSoundsAboveTenLux() {
        Sensor light = addSensor(Sensor.TYPE_LIGHT);
        // Started directly, without a button press or countdown, and given two start commands.
        ServiceController<Lightsensor> controller = Robolectric.buildService(Lightsensor.class).create().startCommand(0, 1).startCommand(0, 2);
        // 10 lux stays silent and 11 sounds, so the threshold lies strictly above 10.
        sense(light, 10f);
        assertFalse(controller.get().player.isPlaying());
        sense(light, 11f);
        assertSounding(controller.get().player);
        controller.destroy();
        assertTrue(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
        // This reading after destroy passes only if no listener of the destroyed service throws on
        // it.
        sense(light, 11f);
    }

    @Test
    public void aWrongPasswordKeepsTheAlarmArmed() {
        arm(R.id.proximitydetimage, Proximitysensor.class);
        Dialog dialog = typePassword(R.id.proximitydetimage, "9999");
        // A wrong password retitles the dialog, clears the field, keeps the dialog open, stops no
        // service and leaves the stored value at 2.
        assertEquals("Wrong Password Try Again!", ((TextView) dialog.findViewById(R.id.title1)).getText().toString());
        assertEquals("", ((EditText) dialog.findViewById(R.id.enterpass)).getText().toString());
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(app).getNextStoppedService());
        assertEquals(2, activity.prefs2.getInt("bodysensorrrr", 0));
    }

    @Test
    public void theVolumeKeysAreSwallowed() {
        // dispatchKeyEvent returning true means the activity consumed the volume-down press.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
    }
}
