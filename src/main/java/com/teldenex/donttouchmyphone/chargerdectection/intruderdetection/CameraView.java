/*
 * Shows a preview from the front camera on a SurfaceView and captures a picture once the surface
 * is ready, passing image data to a PhotoCaptureCallback built with this activity. The surface
 * callbacks drive the camera: surfaceCreated opens it and attaches the preview display,
 * surfaceChanged restarts the preview and takes the picture, and surfaceDestroyed releases it. The
 * camera field and the previewing flag are shared by these callbacks and by onClick. onClick
 * captures again when this activity is set as a view's click listener. Failures are caught and at
 * most printed.
 */
package com.teldenex.donttouchmyphone.chargerdectection.intruderdetection;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.teldenex.intruderdetection.mobilesecurity.donttouchmyphone.R;

import java.io.IOException;

public class CameraView
        extends Activity
        implements SurfaceHolder.Callback, View.OnClickListener {
    Camera camera;
    /**
     * Set true after startPreview in surfaceChanged and cleared by resetPreviewState;
     * surfaceChanged reads it to stop a running preview first.
     */
    boolean previewing = false;
    private SurfaceHolder surfaceHolder;
    private SurfaceView surfaceView;
    /**
     * One callback instance gets both raw and JPEG data in onClick, but only JPEG data in
     * surfaceChanged.
     */
    Camera.PictureCallback pictureCallback = new PhotoCaptureCallback(this);

    /**
     * Returns the first front-facing camera, or -1 when there is none.
     */
    private int findFrontCameraIndex() {
        // Ids run from 0 to count minus 1. With two cameras where id 1 faces front, the result is
        // 1; with no cameras the loop never runs and the result is -1.
        int numberOfCameras = Camera.getNumberOfCameras();
        for (int cameraId = 0; cameraId < numberOfCameras; cameraId++) {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return cameraId;
            }
        }
        return -1;
    }

    /**
     * Only clears the previewing flag, and only when a camera is assigned; it neither stops the
     * preview nor releases the camera.
     */
    private void resetPreviewState() {
        try {

            if (camera != null) {
                previewing = false;

                return;
            }
        } catch (Exception e) {
            return;
        }
    }

    @Override
    public void onClick(View view) {
        try {
            // Any failure, including a null camera before surfaceCreated has opened one, is caught
            // and ignored, so the click then does nothing.
            camera.takePicture(null, this.pictureCallback, this.pictureCallback);
        } catch (Exception exception) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.cameraview);

        try {
            surfaceView = findViewById(R.id.surface_camera);
            surfaceHolder = surfaceView.getHolder();
            // This activity receives the surface lifecycle calls that open, run and release the
            // camera.
            surfaceHolder.addCallback(this);
            // Camera preview required push buffers on older platforms. Newer platforms set the
            // type themselves.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            surfaceHolder.setKeepScreenOn(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        try {
            // A running preview is stopped before the parameters are set and the preview is
            // started again, because this callback comes after each format or size change.
            if (previewing) {
                camera.stopPreview();

            }
            Camera.Parameters parameters = camera.getParameters();
            // The parameters are read and written back unchanged.
            camera.setParameters(parameters);
            camera.startPreview();
            previewing = true;
            // takePicture needs a running preview, so it follows startPreview. If no camera was
            // opened, the first call on it throws, the catch prints it, and nothing is captured.
            camera.takePicture(null, null, this.pictureCallback);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        try {
            int cameraIndex = findFrontCameraIndex();
            try {
                while (true) {
                    try {
                        // Every path through the loop body makes one attempt to attach the preview
                        // display and then returns.
                        camera = Camera.open(cameraIndex);
                        try {
                            camera.setPreviewDisplay(surfaceHolder);

                            return;
                        } catch (IOException iOException) {
                            // When the display cannot be attached, the camera stays open and
                            // assigned.
                            this.resetPreviewState();

                            return;
                        }
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        // If the open failed and no camera is assigned, there is none to use, so
                        // nothing more is tried. If one is assigned, the state is reset and the
                        // open is tried once more.
                        if (camera == null) return;
                        this.resetPreviewState();
                        // The retry opens the same index. An exception thrown inside this catch
                        // block is not caught by the sibling catch below; it goes to the outer
                        // handler.
                        camera = Camera.open(cameraIndex);
                        try {
                            camera.setPreviewDisplay(surfaceHolder);
                            Log.d("HiddenEye Plus", "Camera open RE");

                            return;
                        } catch (IOException iOException) {
                            this.resetPreviewState();
                            iOException.printStackTrace();

                            return;
                        }
                    } catch (Exception exception) {
                    }
                }

            } catch (Exception exception) {
                // An assigned camera only has its flag cleared here; it stays open.
                if (this.camera != null) {
                    this.resetPreviewState();
                }
                exception.printStackTrace();

                return;
            }
        } catch (Exception exception) {
            exception.printStackTrace();

            return;
        }
    }

    /**
     * Clears the preview flag and releases the camera, which also stops its preview.
     * surfaceCreated opens it again when the surface comes back.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        try {
            resetPreviewState();
            if (camera != null) {
                camera.release();
                camera = null;
            }
        } catch (Exception e) {
            return;
        }
    }
}
