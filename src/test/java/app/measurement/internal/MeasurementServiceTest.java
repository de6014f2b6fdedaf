/*
 * Robolectric tests for MeasurementService. connected() runs connectClient against the application
 * and reads back the PlatformMeasurementService it stored; that client's fields record the
 * request, events, listeners and callbacks. Every call shares one callback that appends each
 * result to results, and last() reads the latest answer. setVersion installs package info through
 * the shadow package manager so the local and remote version codes can be chosen. failing() builds
 * a service whose client is a proxy that throws RemoteException.
 */
package app.measurement.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.RemoteException;

import app.services.android.measurement.PlatformMeasurementService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MeasurementServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Its tag "Measurement" is what the connect request must carry back; flags are 0.
     */
    private final MeasurementService service = new MeasurementService("Measurement", 0);
    private final List<Bundle> results = new ArrayList<>();
    /**
     * The method reference keeps every answer, null included, in call order.
     */
    private final MeasurementService.ResultCallback callback = results::add;

    private PlatformMeasurementService connected() {
        service.connectClient(app, "app", "start", new Bundle());
        // The cast holds only because the default connect returns a PlatformMeasurementService.
        return (PlatformMeasurementService) service.client;
    }

    private Bundle last() {
        // Throws when no call has answered yet.
        return results.get(results.size() - 1);
    }

    private void setVersion(String packageName, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void connectingSendsTheNewerVersionAndOnlyAValidOriginAndName() {
        // Remote 3 against local 1, so the request carries the larger version, 3, with localNewer
        // false.
        setVersion(MeasurementService.SERVICE_PACKAGE, 3);
        setVersion(app.getPackageName(), 1);
        EventRequest request = connected().request;
        assertEquals(3, request.version);
        assertFalse(request.localNewer);
        assertEquals("Measurement", request.tag);
        assertEquals("app", request.origin);
        assertEquals("start", request.name);

        // Local 5 against remote 3 flips localNewer. The empty name makes the origin and name pair
        // invalid, and then tag, origin and name all arrive as null.
        setVersion(app.getPackageName(), 5);
        service.connectClient(app, "app", "", null);
        request = ((PlatformMeasurementService) service.client).request;
        assertEquals(5, request.version);
        assertTrue(request.localNewer);
        assertNull(request.tag);
        assertNull(request.origin);
        assertNull(request.name);
    }

    @Test
    public void anEventAndAUserPropertyComeBackThroughTheCallback() {
        PlatformMeasurementService client = connected();
        Bundle event = new Bundle();
        event.putString("name", "alarm_armed");
        service.sendEvent(event, callback);
        assertEquals("alarm_armed", last().getString("name"));
        // The client echoes the event and adds its running count of stored events, here 1.
        assertEquals(1, last().getInt("events"));
        assertEquals(1, client.events.size());

        service.setUserProperty("app", "premium", true, callback);
        // A user property comes back keyed as origin/name, so "app" and "premium" give
        // "app/premium".
        assertTrue(last().getBoolean("app/premium"));
    }

    @Test
    public void listenersAndCallbacksRegisterAndUnregister() {
        PlatformMeasurementService client = connected();
        service.registerListener("app", "alarm", callback);
        assertEquals(1, last().getInt("listeners"));
        service.addCallback(callback);
        assertEquals(1, last().getInt("callbacks"));
        service.unregisterListener(callback);
        assertEquals(0, last().getInt("listeners"));
        service.removeCallback(callback);
        assertEquals(0, last().getInt("callbacks"));
        // The unregister and remove calls take only the callback, yet they still empty both of the
        // client's lists.
        assertTrue(client.listeners.isEmpty() && client.callbacks.isEmpty());
    }

    @Test
    public void clearEmptiesTheDataAndResetAlsoTheListeners() {
        connected();
        service.sendEvent(new Bundle(), callback);
        service.sendString("app", callback);
        service.registerListener("app", "alarm", callback);
        // clear zeroes the event and string counts but keeps the one listener; reset then drops
        // the listener too.
        service.clear(callback);
        assertEquals(0, last().getInt("events"));
        assertEquals(0, last().getInt("strings"));
        assertEquals(1, last().getInt("listeners"));
        service.reset(callback);
        assertEquals(0, last().getInt("listeners"));
    }

    /** A client whose every call but the named one throws RemoteException. */
    private static MeasurementService failing(String except) {
        // Each interface method except the named one throws; the named one returns null, which
        // suits these void methods.
        MeasurementClient throwing = (MeasurementClient) Proxy.newProxyInstance(MeasurementClient.class.getClassLoader(),
                new Class<?>[] {MeasurementClient.class}, (proxy, method, args) -> {
                    if (method.getName().equals(except)) {
                        return null;
                    }
                    throw new RemoteException("service died");
                });
        // Overriding connect makes connectClient use the throwing proxy instead of a platform
        // client.
        return new MeasurementService("Measurement", 0) {
            @Override
            MeasurementClient connect(Context context) {
                return throwing;
            }
        };
    }

    @Test
    public void aCallThatThrowsRemoteExceptionAnswersNull() {
        // initialize passes, so only the two later calls throw. Each failure answers the callback
        // once with null, giving exactly two results.
        MeasurementService broken = failing("initialize");
        broken.connectClient(app, "app", "start", null);
        broken.sendEvent(new Bundle(), callback);
        broken.clear(callback);
        assertEquals(2, results.size());
        assertNull(results.get(0));
        assertNull(results.get(1));

        // No method is named "none", so initialize throws as well and no client is kept.
        MeasurementService refused = failing("none");
        refused.connectClient(app, "app", "start", null);
        assertNull(refused.client);
    }
}
