/*
 * ConfigurationFlag that reports a fixed key for its device-cached value and passes kind to the
 * superclass constructor.
 */
package com.bellavia;

public final class NetworkRequestSamplingRateConfig extends ConfigurationFlag {
    public static NetworkRequestSamplingRateConfig instance;

    @Override
    public final String getDeviceCacheFlag() {
        return "com.google.firebase.perf.NetworkRequestSamplingRate";
    }

    public NetworkRequestSamplingRateConfig(int kind) {
        super(kind);
    }
}
