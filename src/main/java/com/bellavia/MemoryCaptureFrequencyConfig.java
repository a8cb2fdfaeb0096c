/*
 * Supplies the device-cache key and the remote-config key for a background memory-capture
 * frequency flag. The static instance field can hold one shared copy.
 */
package com.bellavia;

public final class MemoryCaptureFrequencyConfig extends ConfigurationFlag {
    public static MemoryCaptureFrequencyConfig instance;

    public MemoryCaptureFrequencyConfig(int kind) {
        super(kind);
    }

    @Override
    public final String getDeviceCacheFlag() {
        return "com.google.firebase.perf.SessionsMemoryCaptureFrequencyBackgroundMs";
    }

    @Override
    public final String getRemoteConfigFlag() {
        return "sessions_memory_capture_frequency_bg_ms";
    }
}
