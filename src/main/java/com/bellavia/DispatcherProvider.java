package com.bellavia;

public abstract class DispatcherProvider {
    /**
     * Shared default dispatcher holder.
     */
    public static final DispatcherHolder defaultSpec = DispatcherHolder.DEFAULT;

    static {
        // Reads the flags during class initialization. The value itself is not used.
        int stability = StabilityInfo.flags;
    }
}
