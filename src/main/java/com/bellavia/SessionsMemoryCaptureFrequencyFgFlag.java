package com.bellavia;

/**
 * Names one Firebase Performance setting by its full name and by its property key.
 */
public final class SessionsMemoryCaptureFrequencyFgFlag extends NotifierHelper {
    public static SessionsMemoryCaptureFrequencyFgFlag instance;

    @Override
    public final String getFullName() {
        return "com.google.firebase.perf.SessionsMemoryCaptureFrequencyForegroundMs";
    }

    @Override
    public final String getPropertyKey() {
        return "sessions_memory_capture_frequency_fg_ms";
    }

    public SessionsMemoryCaptureFrequencyFgFlag(int id) {
        super(id);
    }
}
