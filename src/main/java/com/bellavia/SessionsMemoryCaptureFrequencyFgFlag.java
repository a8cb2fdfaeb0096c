/*
 * Configuration flag that names the device-cache key and the remote-config key for the foreground
 * memory capture frequency, in milliseconds, and passes its id to ConfigurationFlag. The static
 * instance field is never assigned in this class.
 */
package com.bellavia;

public final class SessionsMemoryCaptureFrequencyFgFlag extends ConfigurationFlag {
    public static SessionsMemoryCaptureFrequencyFgFlag instance;

    @Override
    public final String getDeviceCacheFlag() {
        return "com.google.firebase.perf.SessionsMemoryCaptureFrequencyForegroundMs";
    }

    @Override
    public final String getRemoteConfigFlag() {
        return "sessions_memory_capture_frequency_fg_ms";
    }

    public SessionsMemoryCaptureFrequencyFgFlag(int id) {
        super(id);
    }
}
