/*
 * Asks the manager's connected client to unregister the given listener callback; if onFailure runs
 * instead, the callback is answered with a null result.
 */
package app.measurement.internal;

import android.os.RemoteException;

final class UnregisterListenerTask extends MeasurementService.ServiceTask {
    private final MeasurementService.ResultCallback callback;
    private final MeasurementService manager;

    UnregisterListenerTask(MeasurementService manager, MeasurementService.ResultCallback callback) {
        manager.super();
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    final void run() throws RemoteException {
        manager.client.unregisterListener(callback);
    }

    @Override
    protected final void onFailure() {
        callback.onResult(null);
    }
}
