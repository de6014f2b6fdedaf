/*
 * Exercises the intruder-selfie flow under Robolectric. MainActivity's adminactivate button goes
 * through MainActivityintruuder's device-admin request and, once admin is active, opens Photogrid.
 * A failed-password broadcast to AdminReceiver starts CameraView. CameraView's picture callback
 * writes a scaled JPEG into the Intruderselfie folder that Photogrid lists. The tests also cover
 * how CameraView opens and releases the camera as its surface is created and destroyed. The save
 * test and the gallery test both reach that folder through selfies(), and the save test expects it
 * to hold exactly one file afterwards.
 */
package com.teldenex.donttouchmyphone.chargerdectection.intruderdetection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;

import com.teldenex.intruderdetection.mobilesecurity.donttouchmyphone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class IntruderSelfieTest {
    /**
     * Every shared-preference read and write in these tests goes through this application, under
     * the names antitheft_preferences and MyPref.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * This is the folder the save test reads back and the gallery test fills, under the external
     * storage root.
     */
    private static File selfies() {
        return new File(Environment.getExternalStorageDirectory(), "Intruderselfie");
    }

    @Test
    public void continueAsksForDeviceAdminAndTheButtonThenOpensTheGallery() {
        // With newPassword false, MainActivity skips its first-start password dialog, so the click
        // below reaches the button instead of a dialog covering it.
        app.getSharedPreferences("antitheft_preferences", 0).edit().putBoolean("newPassword", false).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.adminactivate).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs any work posted by the click before the started activity is read.
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivityintruuder.class.getName(), next.getComponent().getClassName());

        MainActivityintruuder ask = Robolectric.buildActivity(MainActivityintruuder.class, next).setup().get();
        // On setup, MainActivityintruuder asks for device admin via startActivityForResult, and
        // the test reads back that request.
        Intent request = shadowOf(ask).getNextStartedActivityForResult().intent;
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.getAction());
        ComponentName receiver = request.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN);
        assertEquals(AdminReceiver.class.getName(), receiver.getClassName());

        // The receiver is marked active in the shadow DevicePolicyManager before RESULT_OK is
        // delivered. The result handling then stores thieftecttt = 1 in MyPref and finishes.
        shadowOf(app.getSystemService(DevicePolicyManager.class)).setActiveAdmin(receiver);
        shadowOf(ask).receiveResult(request, Activity.RESULT_OK, null);
        assertEquals(1, app.getSharedPreferences("MyPref", 0).getInt("thieftecttt", 0));
        assertTrue(ask.isFinishing());

        // A fresh MainActivity, built once admin is active, must send the same button straight to
        // Photogrid with no dialog.
        MainActivity admin = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(admin).clearNextStartedActivities();
        admin.findViewById(R.id.adminactivate).performClick();
        assertEquals(Photogrid.class.getName(), shadowOf(admin).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedUnlockPasswordOpensTheCamera() {
        // The receiver is called directly with ACTION_PASSWORD_FAILED. The start of CameraView is
        // looked up on the application's shadow, not on an activity's.
        new AdminReceiver().onReceive(app, new Intent(DeviceAdminReceiver.ACTION_PASSWORD_FAILED));
        assertEquals(CameraView.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPictureIsSavedAsA300PixelJpegAndTheCameraCloses() throws Exception {
        // The NATIVE graphics mode on this test makes Bitmap.compress and BitmapFactory produce
        // real JPEG bytes and real dimensions to assert on.
        CameraView camera = Robolectric.buildActivity(CameraView.class).setup().get();
        // A shadow camera is set on the field so the callback has a camera to work with when
        // onPictureTaken runs.
        camera.camera = Camera.open(0);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // The input is 640 pixels wide, while the saved file must be 300 pixels wide, so the
        // callback scales the picture down. The saved height is not checked.
        Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        camera.pictureCallback.onPictureTaken(jpeg.toByteArray(), camera.camera);

        File[] saved = selfies().listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        byte[] bytes = java.nio.file.Files.readAllBytes(saved[0].toPath());
        // The bytes FF D8 are the JPEG start-of-image marker, which shows the file was written as
        // JPEG and not PNG.
        assertEquals((byte) 0xFF, bytes[0]);
        assertEquals((byte) 0xD8, bytes[1]);
        assertEquals(300, android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.length).getWidth());
        // Besides finishing, the activity sets the result code 585 after it saves the picture.
        assertEquals(585, shadowOf(camera).getResultCode());
        assertTrue(camera.isFinishing());
    }

    /** A camera service that refuses every open, and stops a caller that keeps on asking. */
    @Implements(Camera.class)
    public static class RefusingCamera extends ShadowCamera {
        /**
         * The field is static because the shadowed open() is static. It persists across builds, so
         * the test resets it before use.
         */
        static int opens;

        @Implementation
        protected static Camera open(int cameraId) {
            // The fourth and later calls throw an AssertionError, so a caller that retries in a
            // loop fails fast instead of hanging the test.
            if (++opens > 3) throw new AssertionError("the open is retried without end");
            // Each allowed call fails the way a refused camera service does, with a
            // RuntimeException.
            throw new RuntimeException("Fail to connect to camera service");
        }
    }

    @Test
    @Config(shadows = RefusingCamera.class)
    public void aCameraThatWillNotOpenIsAskedForOnce() {
        RefusingCamera.opens = 0;
        CameraView view = Robolectric.buildActivity(CameraView.class).setup().get();
        // Calling surfaceCreated directly triggers the open. The test expects exactly one attempt,
        // and the camera field must remain null after the failure.
        view.surfaceCreated(((SurfaceView) view.findViewById(R.id.surface_camera)).getHolder());
        assertEquals(1, RefusingCamera.opens);
        assertNull(view.camera);
    }

    @Test
    public void leavingTheCameraScreenReleasesTheCameraAndComingBackOpensItAgain() {
        CameraView view = Robolectric.buildActivity(CameraView.class).setup().get();
        SurfaceHolder holder = ((SurfaceView) view.findViewById(R.id.surface_camera)).getHolder();
        view.surfaceCreated(holder);
        Camera first = view.camera;
        // Destroying the surface must release the camera it opened. Recreating the surface must
        // then open a camera that is not released.
        view.surfaceDestroyed(holder);
        assertTrue(shadowOf(first).isReleased());
        view.surfaceCreated(holder);
        assertFalse(shadowOf(view.camera).isReleased());
    }

    @Test
    public void theGalleryListsSavedPhotosOrShowsThePlaceholder() throws Exception {
        Photogrid empty = Robolectric.buildActivity(Photogrid.class).setup().get();
        // When no selfie files exist, the placeholder novideoimg is visible and the grid is
        // invisible.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.novideoimg).getVisibility());
        assertEquals(View.INVISIBLE, empty.findViewById(R.id.ImageGrid).getVisibility());

        // The folder is created first, because FileOutputStream fails if the parent directory is
        // missing.
        selfies().mkdirs();
        for (String name : new String[] {"1.jpg", "2.jpg"}) {
            try (FileOutputStream out = new FileOutputStream(new File(selfies(), name))) {
                Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 40, out);
            }
        }
        // A second Photogrid is built so the folder is read again now that it holds the two files.
        // The first instance is not reused.
        ActivityController<Photogrid> controller = Robolectric.buildActivity(Photogrid.class).setup();
        GridView grid = controller.get().findViewById(R.id.ImageGrid);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.INVISIBLE, controller.get().findViewById(R.id.novideoimg).getVisibility());
        assertEquals(2, grid.getAdapter().getCount());
        // The first cell's imagelay must be laid out with a positive width and a height equal to
        // it, which makes it square.
        View cell = grid.getChildAt(0).findViewById(R.id.imagelay);
        assertTrue(cell.getWidth() > 0);
        assertEquals(cell.getWidth(), cell.getHeight());
    }
}
