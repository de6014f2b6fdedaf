package com.teldenex.donttouchmyphone.chargerdectection.intruderdetection;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Device administrator that watches unlock attempts: a failed screen-lock password opens
 * CameraView, which takes a selfie of whoever typed it.
 */
public class AdminReceiver extends DeviceAdminReceiver {
    @Override
    public void onPasswordFailed(Context context, Intent intent) {
        Intent camera = new Intent(context, CameraView.class);
        camera.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(camera);
    }
}
