/*
 * Configuration flag stored in the device cache under a fixed Firebase Performance key; the
 * integer kind passes straight to ConfigurationFlag.
 */
package com.bellavia;

public final class NetworkEventCountForeground extends ConfigurationFlag {
    public static NetworkEventCountForeground instance;

    @Override
    public final String getDeviceCacheFlag() {
        return "com.google.firebase.perf.NetworkEventCountForeground";
    }

    public NetworkEventCountForeground(int kind) {
        super(kind);
    }
}
