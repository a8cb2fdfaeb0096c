/*
 * Static wrappers over android.os.Trace async sections; a begin and its end must pass the same
 * name and cookie to pair up.
 */
package com.bellavia;

import android.os.Trace;

public abstract class AsyncTraceUtil {
    public static boolean isTracingEnabled() {
        return Trace.isEnabled();
    }
    public static void beginAsyncTrace(int cookie, String traceName) {
        Trace.beginAsyncSection(traceName, cookie);
    }
    public static void endAsyncTrace(int cookie, String traceName) {
        Trace.endAsyncSection(traceName, cookie);
    }
}
