/*
 * The launch follows the same path as AppStartTest. The test idles four seconds, builds
 * MainActivity from Splash's intent and idles again. The decor view tree is then printed
 * depth-first through print(). If a dialog is showing, its own decor view is printed as well and
 * drawn centred over the screen bitmap before the PNG is written. Nothing is asserted, so the test
 * fails only if a step throws.
 */
package com.teldenex.donttouchmyphone.chargerdectection.intruderdetection;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app under Robolectric as a phone would: the launcher activity (Splash) runs, its
 * delay passes, and the screen of the activity it starts is printed and written as a PNG.
 * Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Four seconds covers Splash's delay. If the delay were longer, next would be null and
        // building MainActivity from it would fail.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();

        View screen = main.getWindow().getDecorView();
        System.out.println("== " + main.getClass().getSimpleName());
        print(screen, "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a dialog that is still showing is captured, so one that was dismissed earlier is
        // neither printed nor drawn.
        View dialogView = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
        if (dialogView != null) {
            System.out.println("== dialog showing");
            print(dialogView, "");
        }

        // Bitmap.createBitmap throws for a zero width or height, so this relies on the decor view
        // having been laid out by setup.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (dialogView != null) {
            // The dialog's decor view is drawn apart from its window, so the canvas is shifted to
            // centre it. For example, a 480x800 screen and a 400x300 dialog give a shift of (40,
            // 250).
            canvas.translate((screen.getWidth() - dialogView.getWidth()) / 2f, (screen.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
        }
        // The path is relative to the working directory, and the absolute form is printed so the
        // file can be found.
        File png = new File("target/screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG written to " + png);
    }

    private static void print(View view, String indent) {
        // Invisible and gone views are skipped together with their children, so the printout lists
        // only what is shown.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A line reads, for example, Button #login "OK" [200x48]. Views without an id get no
        // #name, and only TextViews and their subclasses show text.
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text
                + " [" + view.getWidth() + "x" + view.getHeight() + "]");
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
