/*
 * Volume provider for MotionService whose onAdjustVolume ignores every adjustment; the control
 * type, maximum and current volume go straight to VolumeProviderCompat.
 */
package com.teldenex.donttouchmyphone.chargerdectection.intruderdetection;

import androidx.media.VolumeProviderCompat;

class VolumeKeyProvider
        extends VolumeProviderCompat {
    final MotionService service;

    VolumeKeyProvider(MotionService service, int volumeControl, int maxVolume, int currentVolume) {
        super(volumeControl, maxVolume, currentVolume);
        this.service = service;
    }

    @Override
    public void onAdjustVolume(int value) { }
}
