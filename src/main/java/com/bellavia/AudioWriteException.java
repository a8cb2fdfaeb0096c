/*
 * Checked exception for a failed audio output write, carrying its error code and whether the
 * failure is recoverable.
 */
package com.bellavia;

public final class AudioWriteException
extends Exception {
    public final boolean isRecoverable;
    public final int errorCode;

    public AudioWriteException(int errorCode, boolean isRecoverable) {
        super(HashUtils.concat(errorCode, "AudioOutput write failed: "));
        this.isRecoverable = isRecoverable;
        this.errorCode = errorCode;
    }
}
