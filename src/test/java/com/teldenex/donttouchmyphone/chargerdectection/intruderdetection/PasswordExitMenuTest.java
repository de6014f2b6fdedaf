/*
 * Tests MainActivity's first-start password dialog (id 1): the length and match checks, what is
 * stored in antitheft_preferences, and cancel. It also tests the exit dialog raised by the back
 * button and the options-menu intents. setUp builds a fresh MainActivity for each test and keeps
 * dialog 1. enter() fills both password fields and presses login, so each sign-up case runs
 * through the same click path.
 */
package com.teldenex.donttouchmyphone.chargerdectection.intruderdetection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.teldenex.intruderdetection.mobilesecurity.donttouchmyphone.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PasswordExitMenuTest {
    private MainActivity activity;
    private Dialog signup;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        signup = shadowOf(activity).getDialogById(1);
    }

    private void enter(String password, String confirmation) {
        ((EditText) signup.findViewById(R.id.passone)).setText(password);
        ((EditText) signup.findViewById(R.id.passone2)).setText(confirmation);
        signup.findViewById(R.id.login).performClick();
    }

    private SharedPreferences antitheft() {
        return activity.getSharedPreferences("antitheft_preferences", 0);
    }

    @Test
    public void aPasswordIsStoredAsMd5AndTheNextStartAsksForNone() {
        assertTrue(signup.isShowing());
        enter("secret1", "secret1");
        // The stored value is MainActivity.md5 of the entry, not the plain text. Setting it also
        // turns newPassword off and passwordProtect on.
        assertEquals(MainActivity.md5("secret1"), antitheft().getString("passwd", null));
        assertFalse(antitheft().getBoolean("newPassword", true));
        assertTrue(antitheft().getBoolean("passwordProtect", false));
        assertEquals("Password Set Successfully!", ShadowToast.getTextOfLatestToast());
        assertFalse(signup.isShowing());

        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Since newPassword is now false, the next start shows no dialog 1.
        assertNull(shadowOf(next).getDialogById(1));
    }

    @Test
    public void entriesThatDifferAreClearedAndOpenDialogTwo() {
        // Mismatched entries leave no passwd stored. They empty both fields and show dialog 2 on
        // top of dialog 1.
        enter("secret1", "secret2");
        assertEquals("Password do not Match!", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) signup.findViewById(R.id.passone)).getText().toString());
        assertEquals("", ((EditText) signup.findViewById(R.id.passone2)).getText().toString());
        assertTrue(shadowOf(activity).getDialogById(2).isShowing());
        assertNull(antitheft().getString("passwd", null));
    }

    @Test
    public void entriesOutsideFourToTenCharactersAreRefused() {
        // The entries have 3 and 11 characters, one past each end of the 4–10 range. The title
        // text changes and the dialog stays open.
        for (String password : new String[] {"abc", "abcdefghijk"}) {
            enter(password, password);
            assertEquals("Length Must Be 4-10 Characters!", ((TextView) signup.findViewById(R.id.title)).getText().toString());
            assertTrue(signup.isShowing());
        }
        assertNull(antitheft().getString("passwd", null));
    }

    @Test
    public void cancelClosesTheDialogAndTheApp() {
        signup.findViewById(R.id.cancel).performClick();
        assertFalse(signup.isShowing());
        assertTrue(activity.isFinishing());
    }

    /**
     * The back button opens the exit dialog instead of finishing, and the helper returns it as the
     * latest dialog.
     */
    private Dialog openExitDialog() {
        activity.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        return exit;
    }

    @Test
    public void theExitDialogHidesItsEmptyAdAreaAndNoKeepsTheApp() {
        Dialog exit = openExitDialog();
        // Idling lets deferred work, such as the ad stubs' posted onAdFailedToLoad callback, run
        // before toplayout's visibility is read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, exit.findViewById(R.id.toplayout).getVisibility());
        exit.findViewById(R.id.nolayout).performClick();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void rateOpensTheStorePageOrSaysThatNothingCanOpenIt() {
        Dialog exit = openExitDialog();
        exit.findViewById(R.id.feedbackkkkk).performClick();
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(exit.isShowing());

        // With activity checking on, startActivity throws when no installed activity resolves the
        // intent. The market link then has no handler, and the app answers with a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        exit = openExitDialog();
        exit.findViewById(R.id.feedbackkkkk).performClick();
        assertEquals("No Application Found to open link", ShadowToast.getTextOfLatestToast());
        assertFalse(exit.isShowing());
    }

    @Test
    public void yesClosesTheDialogAndTheApp() {
        Dialog exit = openExitDialog();
        exit.findViewById(R.id.yeslayout).performClick();
        assertFalse(exit.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachMenuItemStartsItsIntent() {
        // Each menu item starts an intent whose data URI is compared with the expected link. The
        // share item wraps an ACTION_SEND inside a chooser, so the inner intent is read from
        // EXTRA_INTENT.
        String store = "https://play.google.com/store/apps/";
        shadowOf(activity).clickMenuItem(R.id.more);
        assertEquals(store + "developer?id=ExampleDeveloper", shadowOf(activity).getNextStartedActivity().getDataString());
        shadowOf(activity).clickMenuItem(R.id.privacy);
        assertEquals("https://sites.google.com/site/exampleprivacypage", shadowOf(activity).getNextStartedActivity().getDataString());
        shadowOf(activity).clickMenuItem(R.id.rateus);
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
        shadowOf(activity).clickMenuItem(R.id.share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(store + "details?id=" + activity.getPackageName()));
    }
}
