/*
 * Declares the calls that MeasurementService's tasks make on a connected client. Every call may
 * throw RemoteException. MeasurementService.run catches it, logs it through handleRemoteException
 * and calls the task's onFailure. The flags argument carries the service's flags, which
 * ServiceTask copies when it is built.
 */
package app.measurement.internal;

import android.os.Bundle;
import android.os.RemoteException;

import app.services.android.core.wrapper.ClientInfo;

/**
 * The measurement service as the tasks call it. Each call may fail with RemoteException.
 */
public interface MeasurementClient {
    /**
     * MeasurementServiceTest shows connectClient reaching this call with the built EventRequest;
     * when it throws, the service is left with no client.
     */
    void initialize(ClientInfo info, EventRequest request, int flags) throws RemoteException;

    void sendEvent(Bundle params, MeasurementService.ResultCallback callback, int flags) throws RemoteException;

    void setUserProperty(String origin, String name, boolean enabled, MeasurementService.ResultCallback callback) throws RemoteException;

    void registerListener(String origin, String name, MeasurementService.ResultCallback callback) throws RemoteException;

    void unregisterListener(MeasurementService.ResultCallback callback) throws RemoteException;

    void addCallback(MeasurementService.ResultCallback callback) throws RemoteException;

    void removeCallback(MeasurementService.ResultCallback callback) throws RemoteException;

    /**
     * With PlatformMeasurementService this empties stored events and strings but keeps registered
     * listeners.
     */
    void clearData(MeasurementService.ResultCallback callback) throws RemoteException;

    /**
     * Unlike clearData, this also drops registered listeners, as MeasurementServiceTest checks.
     */
    void resetData(MeasurementService.ResultCallback callback) throws RemoteException;

    void sendString(String origin, MeasurementService.ResultCallback callback) throws RemoteException;
}
