/*
 * Asks the manager's connected client to set the entry named by origin and name to the enabled
 * flag, reporting to the given callback; if onFailure runs instead, the callback receives a null
 * result.
 */
package app.measurement.internal;

import android.os.RemoteException;

final class SetUserPropertyTask extends MeasurementService.ServiceTask {
    private final MeasurementService.ResultCallback callback;
    private final boolean enabled;
    private final String origin;
    private final String name;
    private final MeasurementService manager;

    SetUserPropertyTask(MeasurementService manager, String origin, String name, boolean enabled, MeasurementService.ResultCallback callback) {
        manager.super();
        this.manager = manager;
        this.origin = origin;
        this.name = name;
        this.enabled = enabled;
        this.callback = callback;
    }

    @Override
    final void run() throws RemoteException {
        manager.client.setUserProperty(origin, name, enabled, callback);
    }

    @Override
    protected final void onFailure() {
        callback.onResult(null);
    }
}
