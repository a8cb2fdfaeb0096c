// Stand-in for the Urban Airship SDK's activity monitor (com.urbanairship.app.GlobalActivityMonitor,
// urbanairship-core), which no registry here serves. Takeoff asks for the application's one
// monitor early so that it exists before the first activity starts; nothing reads more from it.
package com.urbanairship.app;

import android.content.Context;

public class GlobalActivityMonitor {
    private static GlobalActivityMonitor singleton;

    private final Context context;

    private GlobalActivityMonitor(Context context) {
        this.context = context;
    }

    /** The application's monitor, made on the first call. */
    public static synchronized GlobalActivityMonitor shared(Context context) {
        if (singleton == null) {
            singleton = new GlobalActivityMonitor(context.getApplicationContext());
        }
        return singleton;
    }
}
