package com.teldenex.donttouchmyphone.chargerdectection.intruderdetection;

class VolumeKeyProvider
        extends androidx.media.i {
    final MotionService service;

    /**
     * The three ints go to the superclass unchanged.
     */
    VolumeKeyProvider(MotionService service, int volumeControl, int maxVolume, int currentVolume) {
        super(volumeControl, maxVolume, currentVolume);
        this.service = service;
    }

    /**
     * The body is empty, so any value passed here is ignored.
     */
    @Override // androidx.media.i
    public void a(int value) { }
}
