package app.measurement.internal;

import android.os.Bundle;

/**
 * The first request a client gets on connecting.
 */
public final class EventRequest {
    public final long id;
    /** The larger of the local and remote versions. */
    public final long version;
    /** True when the local version is the newer one. */
    public final boolean localNewer;
    public final String tag;
    public final String origin;
    public final String name;
    public final Bundle params;

    EventRequest(long id, long version, boolean localNewer, String tag, String origin, String name, Bundle params) {
        this.id = id;
        this.version = version;
        this.localNewer = localNewer;
        this.tag = tag;
        this.origin = origin;
        this.name = name;
        this.params = params;
    }
}
