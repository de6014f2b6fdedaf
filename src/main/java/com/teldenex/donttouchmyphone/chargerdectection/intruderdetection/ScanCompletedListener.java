package com.teldenex.donttouchmyphone.chargerdectection.intruderdetection;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

/**
 * Told by the media scanner that a saved selfie is now in the media store.
 */
class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    final PhotoCaptureCallback callback;

    ScanCompletedListener(PhotoCaptureCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.i("Intruderselfie", "Scanned " + path + " as " + uri);
    }
}
