/*
 * Reads the platform tap timeout, in milliseconds, once at class load; the default flags are 0.
 */
package com.bellavia;

import android.view.ViewConfiguration;

public abstract class TapTimeoutHolder {
    public static final int defaultFlags;
    public static final long tapTimeout;

    static {
        defaultFlags = 0;
        tapTimeout = ViewConfiguration.getTapTimeout();
    }
}
