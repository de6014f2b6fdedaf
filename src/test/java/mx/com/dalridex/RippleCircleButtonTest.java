/*
 * Tests RippleCircleButton's layout and animation under native graphics. On MainActivity, the
 * button must have a 100 dp main circle and three secondary circles whose widths step evenly up to
 * the container. The other tests build the button in code through laidOut() for animation types
 * 0–3. Type 0 must run its animators until stopRipple and then restore the circles' widths. Type 1
 * must tint each circle's background, and types 2 and 3 must move the circles between the main
 * circle and the container. Each test advances the clock with idle(), in 16 ms frames that match
 * the frame delay set in setUp.
 */
package mx.com.dalridex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;

import com.teldenex.donttouchmyphone.chargerdectection.intruderdetection.MainActivity;
import com.teldenex.intruderdetection.mobilesecurity.donttouchmyphone.R;

import mx.com.dalridex.display.DensityUtils;
import mx.com.dalridex.resources.ViewIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RippleCircleButtonTest {
    /**
     * Runs before every test, so each one starts with the 16 ms frame delay.
     */
    @Before
    public void setUp() {
        // Robolectric posts frames without delay, so an endless ripple would stop its clock.
        ShadowChoreographer.setPostFrameCallbackDelay(16);
    }

    /** Steps the clock frame by frame, as layout passes that schedule further passes need. */
    private static void idle(long millis) {
        // Millis that are not a multiple of 16 round up. For example, idle(1000) runs 63 steps,
        // for 1008 ms in all.
        for (long step = 0; step < millis; step += 16) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * This reads the width set on the circle's layout params, not getWidth(). It shows a newly
     * assigned size before any layout pass has applied it.
     */
    private static int width(View view) {
        return view.getLayoutParams().width;
    }

    @Test
    public void theMainScreenButtonHasItsMainCircleAndThreeEvenlySteppedCircles() {
        // Turning off newPassword skips the password dialog, so the activity's own layout is what
        // gets laid out.
        RuntimeEnvironment.getApplication().getSharedPreferences("antitheft_preferences", 0).edit()
                .putBoolean("newPassword", false).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1000);
        RippleCircleButton button = activity.findViewById(R.id.rippleCircleButton);

        int main = button.findViewById(ViewIds.main_circle).getWidth();
        assertEquals((int) DensityUtils.instance.dpToPixels(activity, 100), main);
        int container = button.findViewById(ViewIds.secondary_circle_container).getWidth();
        List<View> circles = RippleCircleButton.getSecondaryCircles(button);
        assertEquals(3, circles.size());
        for (int i = 1; i <= 3; i++) {
            // The step is integer-divided before it is multiplied. With main 100 and container
            // 400, the step is 100 and the widths are 200, 300 and 400. A gap of 301 would still
            // give a step of 100.
            assertEquals((container - main) / 3 * i + main, width(circles.get(i - 1)));
        }
    }

    /**
     * Builds the button in a bare Activity with null attributes: main circle size 50, two
     * secondary circles, a 1000 ms duration and the given type. It then idles a second so the
     * layout settles.
     */
    private static RippleCircleButton laidOut(int type) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RippleCircleButton button = new RippleCircleButton(activity, null);
        button.setMainCircleSize(50);
        button.setSecondaryCirclesNumber(2);
        button.setAnimationDuration(1000);
        button.setSecondaryCirclesAnimation(type);
        activity.setContentView(button);
        idle(1000);
        return button;
    }

    @Test
    public void bRunsTheRippleInALoopAndCStopsIt() {
        RippleCircleButton button = laidOut(0);
        // There is one animator for each secondary circle.
        assertEquals(2, button.animators.size());
        List<View> circles = RippleCircleButton.getSecondaryCircles(button);
        // The widths at rest are recorded so the test can check that stopRipple puts them back.
        int[] idle = {width(circles.get(0)), width(circles.get(1))};
        button.startRipple();
        // 1500 ms is past the 1000 ms duration, so animators still running here show that the
        // ripple repeats.
        idle(1500);
        for (ValueAnimator animator : button.animators) {
            assertTrue(animator.isRunning());
        }
        button.stopRipple();
        idle(1500);
        for (ValueAnimator animator : button.animators) {
            assertFalse(animator.isRunning());
        }
        assertEquals(idle[0], width(circles.get(0)));
        assertEquals(idle[1], width(circles.get(1)));
    }

    @Test
    public void type1TintsEachFrameWithTheSecondaryCirclesColour() {
        RippleCircleButton button = laidOut(1);
        button.setMainCircleColor(Color.RED);
        button.setSecondaryCirclesColor(Color.BLUE);
        button.startRipple();
        idle(500);
        for (View circle : RippleCircleButton.getSecondaryCircles(button)) {
            assertEquals(new PorterDuffColorFilter(Color.BLUE, PorterDuff.Mode.MULTIPLY), circle.getBackground().getColorFilter());
        }
        button.stopRipple();
    }

    @Test
    public void transitionCirclesMoveBetweenTheMainCircleAndTheContainer() {
        for (int type : new int[] {2, 3}) {
            RippleCircleButton button = laidOut(type);
            int main = button.findViewById(ViewIds.main_circle).getWidth();
            int container = button.findViewById(ViewIds.secondary_circle_container).getWidth();
            List<View> circles = RippleCircleButton.getSecondaryCircles(button);
            assertEquals(2, circles.size());
            // Type 2 starts each circle at the main circle's width, and type 3 starts it at the
            // container's width.
            int start = type == 2 ? main : container;
            for (View circle : circles) {
                assertEquals(start, width(circle));
                // Type 3 circles start fully transparent (alpha 0), while type 2 circles start
                // opaque (alpha 255).
                assertEquals(type == 3 ? 0 : 255, circle.getBackground().getAlpha());
            }
            button.startRipple();
            idle(500);
            for (View circle : circles) {
                // After 500 ms of a 1000 ms run, each width must lie strictly between the main
                // circle and the container.
                assertTrue(width(circle) > main && width(circle) < container);
                // Halfway, the 0-to-700 fade ramp stands past 255, the drawable's full alpha.
                assertEquals(255, circle.getBackground().getAlpha());
            }
            button.stopRipple();
        }
    }
}
