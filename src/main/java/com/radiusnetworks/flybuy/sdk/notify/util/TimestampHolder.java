package com.radiusnetworks.flybuy.sdk.notify.util;

import java.time.Instant;

/**
 * Holds a shared instant.
 */
public final class TimestampHolder {

    /**
     * Volatile, so a write from one thread is seen by reads on other threads without locking.
     */
    public volatile Instant timestamp;
}
