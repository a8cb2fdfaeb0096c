/*
 * Names the device-cache key and the remote-config key for the foreground session CPU capture
 * frequency setting of Firebase Performance, and passes its int argument to ConfigurationFlag.
 */
package com.bellavia;

public final class SessionsCpuCaptureFrequencyFgFlag extends ConfigurationFlag {

    public static SessionsCpuCaptureFrequencyFgFlag instance;

    public SessionsCpuCaptureFrequencyFgFlag(final int n) {
        super(n);
    }

    @Override
    public final String getDeviceCacheFlag() {
        return "com.google.firebase.perf.SessionsCpuCaptureFrequencyForegroundMs";
    }

    @Override
    public final String getRemoteConfigFlag() {
        return "sessions_cpu_capture_frequency_fg_ms";
    }
}
