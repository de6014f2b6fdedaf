/*
 * Connects the manager to its measurement client, then initializes that client with this app's
 * client info and a request built from the given origin, name and parameters. Other tasks call
 * into manager.client, so they depend on the client this task stores. When connecting returns
 * null, only a warning is logged and initialization is skipped. A remote exception is passed to
 * the manager's handler.
 */
package app.measurement.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import app.services.android.core.wrapper.ClientInfo;

import java.util.HashMap;

final class ClientConnectTask extends MeasurementService.ServiceTask {
    private final String origin;
    private final String name;
    private final Bundle params;
    private final Context context;
    private final MeasurementService manager;

    ClientConnectTask(MeasurementService manager, Context context, String origin, String name, Bundle params) {
        // ServiceTask is an inner class of MeasurementService, so its constructor is bound to this
        // manager instance.
        manager.super();
        this.manager = manager;
        this.context = context;
        this.origin = origin;
        this.name = name;
        this.params = params;
    }

    @Override
    public final void run() {
        String tag = null;
        String origin = null;
        String name = null;
        try {
            // The cache is replaced by a new empty map before connecting, so it is reset even when
            // the connection then fails.
            manager.cache = new HashMap<>();
            manager.client = manager.connect(context);
            if (manager.client == null) {
                Log.w(manager.tag, "Failed to connect to measurement client.");
                return;
            }
            // Tag, origin and name stay null unless the manager accepts this origin and name pair;
            // params are sent either way.
            if (manager.isValid(this.origin, this.name)) {
                name = this.name;
                origin = this.origin;
                tag = manager.tag;
            }
            int pendingLocalVersion = MeasurementService.getLocalVersion(context);
            int pendingRemoteVersion = MeasurementService.getRemoteVersion(context);
            // The request carries the larger of the two versions, and a flag that is true when the
            // remote version is older. For example, local 5 and remote 3 give version 5 and true.
            manager.client.initialize(ClientInfo.create(context), new EventRequest(13001L, Math.max(pendingLocalVersion, pendingRemoteVersion), pendingRemoteVersion < pendingLocalVersion, tag, origin, name, params), flags);
        } catch (RemoteException e) {
            manager.handleRemoteException(e, true, false);
        }
    }
}
