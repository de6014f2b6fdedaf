// Stand-in for the measurement service of the phone's platform services, which no package
// registry serves. It keeps what it is sent in memory and answers each call with a Bundle
// computed from what it holds.
package app.services.android.measurement;

import android.os.Bundle;

import app.measurement.internal.EventRequest;
import app.measurement.internal.MeasurementClient;
import app.measurement.internal.MeasurementService.ResultCallback;
import app.services.android.core.wrapper.ClientInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PlatformMeasurementService implements MeasurementClient {
    public ClientInfo clientInfo;
    public EventRequest request;
    public final List<Bundle> events = new ArrayList<>();
    public final Bundle userProperties = new Bundle();
    public final List<String> strings = new ArrayList<>();
    public final Map<ResultCallback, String> listeners = new LinkedHashMap<>();
    public final Set<ResultCallback> callbacks = new LinkedHashSet<>();

    @Override
    public void initialize(ClientInfo info, EventRequest request, int flags) {
        this.clientInfo = info;
        this.request = request;
    }

    /** Answers with the event as kept and the number of events held. */
    @Override
    public void sendEvent(Bundle params, ResultCallback callback, int flags) {
        Bundle event = new Bundle(params);
        event.putInt("flags", flags);
        events.add(event);
        Bundle result = new Bundle(event);
        result.putAll(counts());
        callback.onResult(result);
    }

    /** Keeps the property under origin/name and answers with every property held. */
    @Override
    public void setUserProperty(String origin, String name, boolean enabled, ResultCallback callback) {
        userProperties.putBoolean(origin + "/" + name, enabled);
        callback.onResult(new Bundle(userProperties));
    }

    @Override
    public void registerListener(String origin, String name, ResultCallback callback) {
        listeners.put(callback, origin + "/" + name);
        callback.onResult(counts());
    }

    @Override
    public void unregisterListener(ResultCallback callback) {
        listeners.remove(callback);
        callback.onResult(counts());
    }

    @Override
    public void addCallback(ResultCallback callback) {
        callbacks.add(callback);
        callback.onResult(counts());
    }

    @Override
    public void removeCallback(ResultCallback callback) {
        callbacks.remove(callback);
        callback.onResult(counts());
    }

    /** Empties the data: events, user properties and strings. */
    @Override
    public void clearData(ResultCallback callback) {
        events.clear();
        userProperties.clear();
        strings.clear();
        callback.onResult(counts());
    }

    /** Empties the data and forgets the listeners and callbacks too. */
    @Override
    public void resetData(ResultCallback callback) {
        listeners.clear();
        callbacks.clear();
        clearData(callback);
    }

    @Override
    public void sendString(String origin, ResultCallback callback) {
        strings.add(origin);
        callback.onResult(counts());
    }

    private Bundle counts() {
        Bundle counts = new Bundle();
        counts.putInt("events", events.size());
        counts.putInt("userProperties", userProperties.size());
        counts.putInt("strings", strings.size());
        counts.putInt("listeners", listeners.size());
        counts.putInt("callbacks", callbacks.size());
        return counts;
    }
}
