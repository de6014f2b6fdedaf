package app.measurement.internal;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import app.services.android.measurement.PlatformMeasurementService;

import java.util.Map;

/**
 * Runs measurement calls as tasks against the client that connectClient reaches. A task whose
 * client call throws RemoteException fails, and its callback is answered with null.
 */
public class MeasurementService {
    /** The package of the platform services that hold the measurement service. */
    static final String SERVICE_PACKAGE = "app.services.android";

    final String tag;
    /** Options that every task hands on to the client. */
    final int flags;
    MeasurementClient client;
    Map<String, Object> cache;

    public MeasurementService(String tag, int flags) {
        this.tag = tag;
        this.flags = flags;
    }

    /** Answers a call; a null result means that the call failed. */
    public interface ResultCallback {
        void onResult(Bundle result);
    }

    abstract class ServiceTask {
        final int flags;

        ServiceTask() {
            this.flags = MeasurementService.this.flags;
        }

        abstract void run() throws RemoteException;

        protected void onFailure() {
        }
    }

    /** Reaches the platform's measurement service. */
    MeasurementClient connect(Context context) {
        return new PlatformMeasurementService();
    }

    boolean isValid(String origin, String name) {
        return !TextUtils.isEmpty(origin) && !TextUtils.isEmpty(name);
    }

    /** This app's version code. */
    static int getLocalVersion(Context context) {
        return versionOf(context, context.getPackageName());
    }

    /** The platform services' version code, 0 when they are not installed. */
    static int getRemoteVersion(Context context) {
        return versionOf(context, SERVICE_PACKAGE);
    }

    private static int versionOf(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** Logs the failure; a broken connection also drops the client. */
    void handleRemoteException(RemoteException exception, boolean disconnect, boolean taskFailed) {
        Log.w(tag, taskFailed ? "Measurement call failed" : "Measurement connection failed", exception);
        if (disconnect) {
            client = null;
        }
    }

    private void run(ServiceTask task) {
        try {
            task.run();
        } catch (RemoteException e) {
            handleRemoteException(e, false, true);
            task.onFailure();
        }
    }

    public void connectClient(Context context, String origin, String name, Bundle params) {
        run(new ClientConnectTask(this, context, origin, name, params));
    }

    public void sendEvent(Bundle params, ResultCallback callback) {
        run(new SendEventTask(this, params, callback));
    }

    public void setUserProperty(String origin, String name, boolean enabled, ResultCallback callback) {
        run(new SetUserPropertyTask(this, origin, name, enabled, callback));
    }

    public void registerListener(String origin, String name, ResultCallback callback) {
        run(new RegisterListenerTask(this, origin, name, callback));
    }

    public void unregisterListener(ResultCallback callback) {
        run(new UnregisterListenerTask(this, callback));
    }

    public void addCallback(ResultCallback callback) {
        run(new AddCallbackTask(this, callback));
    }

    public void removeCallback(ResultCallback callback) {
        run(new RemoveCallbackTask(this, callback));
    }

    public void clear(ResultCallback callback) {
        run(new ClearTask(this, callback));
    }

    public void reset(ResultCallback callback) {
        run(new ResetTask(this, callback));
    }

    public void sendString(String origin, ResultCallback callback) {
        run(new SendStringTask(this, origin, callback));
    }
}
