package com.bellavia;

/**
 * ConfigurationFlag whose device cache key is the Firebase Performance
 * network-event-count-background name. The constructor passes kind to the superclass, and the
 * static instance is not set here.
 */
public final class NetworkEventCountTask extends ConfigurationFlag {
    public static NetworkEventCountTask instance;

    @Override
    public final String getDeviceCacheFlag() {
        return "com.google.firebase.perf.NetworkEventCountBackground";
    }

    public NetworkEventCountTask(int kind) {
        super(kind);
    }
}
