package app.services.android.core.wrapper;

import android.content.Context;

/**
 * Names the app that a measurement client serves.
 */
public final class ClientInfo {
    public final String packageName;

    private ClientInfo(String packageName) {
        this.packageName = packageName;
    }

    public static ClientInfo create(Context context) {
        return new ClientInfo(context.getPackageName());
    }
}
