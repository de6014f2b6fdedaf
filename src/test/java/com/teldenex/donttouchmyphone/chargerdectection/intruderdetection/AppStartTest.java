/*
 * Checks the app's launch path under Robolectric. Splash is set up and the main looper is advanced
 * four seconds, so that its delayed hand-over runs. The intent it started must name MainActivity.
 * That same intent then builds MainActivity, whose latest dialog has to contain the passone2 field
 * of the password prompt.
 */
package com.teldenex.donttouchmyphone.chargerdectection.intruderdetection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.teldenex.intruderdetection.mobilesecurity.donttouchmyphone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void splashHandsOverToMainActivityWhichAsksForAPassword() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // If Splash waited longer than four seconds, no activity would have been started yet, next
        // would be null and the following line would throw a NullPointerException instead of
        // failing an assertion.
        ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        Robolectric.buildActivity(MainActivity.class, next).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog.findViewById(R.id.passone2));
    }
}
