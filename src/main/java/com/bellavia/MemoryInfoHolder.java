/*
 * Captures the runtime, the activity manager and a MemoryInfo that getMemoryInfo fills once, in
 * the constructor.
 */
package com.bellavia;

import android.app.ActivityManager;
import android.content.Context;

public final class MemoryInfoHolder {
    public final ActivityManager activityManager;
    public final ActivityManager.MemoryInfo memoryInfo;
    public final Runtime runtime;

    static {
        // Runs once when the class is initialized, before any instance exists.
        AppLogging.ensureLogger();
    }

    public MemoryInfoHolder(Context context) {
        this.runtime = Runtime.getRuntime();
        this.activityManager = (ActivityManager) context.getSystemService("activity");
        this.memoryInfo = new ActivityManager.MemoryInfo();
        this.activityManager.getMemoryInfo(this.memoryInfo);
    }
}
