/*
 * Asks the manager's connected client to reset its data, with results going to the given callback;
 * if onFailure runs instead, the callback gets null directly.
 */
package app.measurement.internal;

import android.os.RemoteException;

final class ResetTask extends MeasurementService.ServiceTask {
    private final MeasurementService.ResultCallback callback;
    private final MeasurementService manager;

    ResetTask(MeasurementService manager, MeasurementService.ResultCallback callback) {
        manager.super();
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    final void run() throws RemoteException {
        manager.client.resetData(callback);
    }

    @Override
    protected final void onFailure() {
        callback.onResult(null);
    }
}
