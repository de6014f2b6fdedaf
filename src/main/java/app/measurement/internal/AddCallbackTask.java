/*
 * Asks the manager's connected client to add the given result callback; if the task's onFailure
 * runs instead, the callback is answered directly with a null result.
 */
package app.measurement.internal;

import android.os.RemoteException;

final class AddCallbackTask extends MeasurementService.ServiceTask {
    private final MeasurementService.ResultCallback callback;
    private final MeasurementService manager;

    AddCallbackTask(MeasurementService manager, MeasurementService.ResultCallback callback) {
        manager.super();
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    final void run() throws RemoteException {
        manager.client.addCallback(callback);
    }

    @Override
    protected final void onFailure() {
        callback.onResult(null);
    }
}
