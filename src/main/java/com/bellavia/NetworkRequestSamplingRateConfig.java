package com.bellavia;

/**
 * Remote flag key for the network request sampling rate; instance is a shared holder set
 * elsewhere.
 */
public final class NetworkRequestSamplingRateConfig extends NotifierHelper {
    public static NetworkRequestSamplingRateConfig instance;

    @Override
    public final String getFlagKey() {
        return "com.google.firebase.perf.NetworkRequestSamplingRate";
    }

    public NetworkRequestSamplingRateConfig(int i) {
        super(i);
    }
}
