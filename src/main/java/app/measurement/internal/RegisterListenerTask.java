/*
 * Asks the manager's connected client to register the callback as a listener for the given origin
 * and name; if onFailure runs instead, the callback receives a null result, so a failed task still
 * answers it.
 */
package app.measurement.internal;

import android.os.RemoteException;

final class RegisterListenerTask extends MeasurementService.ServiceTask {
    private final MeasurementService.ResultCallback callback;
    private final String origin;
    private final String name;
    private final MeasurementService manager;

    RegisterListenerTask(MeasurementService manager, String origin, String name, MeasurementService.ResultCallback callback) {
        manager.super();
        this.manager = manager;
        this.origin = origin;
        this.name = name;
        this.callback = callback;
    }

    @Override
    final void run() throws RemoteException {
        manager.client.registerListener(origin, name, callback);
    }

    @Override
    protected final void onFailure() {
        callback.onResult(null);
    }
}
