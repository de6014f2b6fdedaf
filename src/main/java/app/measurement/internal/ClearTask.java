/*
 * Asks the manager's connected client to clear its data and report to the given callback; if
 * onFailure runs instead, the callback gets a null result directly.
 */
package app.measurement.internal;

import android.os.RemoteException;

final class ClearTask extends MeasurementService.ServiceTask {
    private final MeasurementService.ResultCallback callback;
    private final MeasurementService manager;

    ClearTask(MeasurementService manager, MeasurementService.ResultCallback callback) {
        manager.super();
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    final void run() throws RemoteException {
        manager.client.clearData(callback);
    }

    @Override
    protected final void onFailure() {
        callback.onResult(null);
    }
}
