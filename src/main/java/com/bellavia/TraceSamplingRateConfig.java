/*
 * Configuration flag whose device cache key is the Firebase Performance trace sampling rate; its
 * kind goes straight to ConfigurationFlag.
 */
package com.bellavia;

public final class TraceSamplingRateConfig extends ConfigurationFlag {
    public static TraceSamplingRateConfig instance;

    @Override
    public final String getDeviceCacheFlag() {
        return "com.google.firebase.perf.TraceSamplingRate";
    }

    public TraceSamplingRateConfig(int kind) {
        super(kind);
    }
}
