package com.bellavia;

/**
 * Checked exception whose only payload is the long retryAfterMillis value.
 */
public final class RetryAfterException extends Exception {
    public final long retryAfterMillis;

    public RetryAfterException(long retryAfterMillis) {
        this.retryAfterMillis = retryAfterMillis;
    }
}
