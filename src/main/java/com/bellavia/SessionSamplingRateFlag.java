/*
 * Configuration flag giving the device-cache key and the remote-config key for the session
 * sampling rate, with a static instance slot.
 */
package com.bellavia;

public final class SessionSamplingRateFlag extends ConfigurationFlag {
    public static SessionSamplingRateFlag instance;

    @Override
    public final String getDeviceCacheFlag() {
        return "com.google.firebase.perf.SessionSamplingRate";
    }

    @Override
    public final String getRemoteConfigFlag() {
        return "sessions_sampling_percentage";
    }

    public SessionSamplingRateFlag(int kind) {
        super(kind);
    }
}
