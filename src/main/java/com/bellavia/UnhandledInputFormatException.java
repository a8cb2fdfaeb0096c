/*
 * Checked exception whose message is the given text, a space, then the format's string; the short
 * form uses the prefix "Unhandled input format:".
 */
package com.bellavia;

import androidx.media3.common.audio.AudioProcessor.AudioFormat;

public final class UnhandledInputFormatException extends Exception {
    public UnhandledInputFormatException(AudioFormat input) {
        this("Unhandled input format:", input);
    }

    public UnhandledInputFormatException(String message, AudioFormat input) {
        super(message + " " + input);
    }
}
