/*
 * Asks the manager's connected client to remove the given callback; when onFailure runs instead,
 * that callback is answered with a null result.
 */
package app.measurement.internal;

import android.os.RemoteException;

final class RemoveCallbackTask extends MeasurementService.ServiceTask {
    private final MeasurementService.ResultCallback callback;
    private final MeasurementService manager;

    RemoveCallbackTask(MeasurementService manager, MeasurementService.ResultCallback callback) {
        manager.super();
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    final void run() throws RemoteException {
        manager.client.removeCallback(callback);
    }

    @Override
    protected final void onFailure() {
        callback.onResult(null);
    }
}
