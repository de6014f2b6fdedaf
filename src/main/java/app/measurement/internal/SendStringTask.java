/*
 * Sends the origin string to the manager's connected client, which reports to the given callback;
 * if onFailure runs instead, the callback is answered with a null result.
 */
package app.measurement.internal;

import android.os.RemoteException;

final class SendStringTask extends MeasurementService.ServiceTask {
    private final MeasurementService.ResultCallback callback;
    private final String origin;
    private final MeasurementService manager;

    SendStringTask(MeasurementService manager, String origin, MeasurementService.ResultCallback callback) {
        manager.super();
        this.manager = manager;
        this.origin = origin;
        this.callback = callback;
    }

    @Override
    final void run() throws RemoteException {
        manager.client.sendString(origin, callback);
    }

    @Override
    protected final void onFailure() {
        callback.onResult(null);
    }
}
