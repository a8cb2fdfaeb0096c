package com.bellavia;

public final class SessionSamplingRateFlag extends AbstractMapBase {
    public static SessionSamplingRateFlag instance;

    @Override
    public final String getFlagName() {
        return "com.google.firebase.perf.SessionSamplingRate";
    }

    @Override
    public final String getFlagKey() {
        return "sessions_sampling_percentage";
    }

    public SessionSamplingRateFlag(int i) {
        super(i);
    }
}
