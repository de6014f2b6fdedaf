/*
 * Passes the event parameters, the callback and the task's inherited flags to the manager's
 * connected client; if onFailure runs instead, the callback receives a null result.
 */
package app.measurement.internal;

import android.os.Bundle;
import android.os.RemoteException;

final class SendEventTask extends MeasurementService.ServiceTask {
    private final MeasurementService.ResultCallback callback;
    private final Bundle params;
    private final MeasurementService manager;

    SendEventTask(MeasurementService manager, Bundle params, MeasurementService.ResultCallback callback) {
        manager.super();
        this.manager = manager;
        this.params = params;
        this.callback = callback;
    }

    @Override
    final void run() throws RemoteException {
        manager.client.sendEvent(params, callback, flags);
    }

    @Override
    protected final void onFailure() {
        callback.onResult(null);
    }
}
