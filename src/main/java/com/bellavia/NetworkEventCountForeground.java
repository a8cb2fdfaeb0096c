package com.bellavia;

public final class NetworkEventCountForeground extends NotifierHelper {
    public static NetworkEventCountForeground instance;

    @Override
    public final String getFlagKey() {
        return "com.google.firebase.perf.NetworkEventCountForeground";
    }

    public NetworkEventCountForeground(int i) {
        super(i);
    }
}
