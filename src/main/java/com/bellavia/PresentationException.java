package com.bellavia;

/**
 * Shared instances describe the two reasons a presentation can fail.
 */
public final class PresentationException extends BaseEvent {
    /**
     * There is already a presentable being shown by this instance.
     */
    public static final PresentationException ALREADY_PRESENTING = new PresentationException("Presentable is already being shown.");
    /**
     * There is currently no activity attached to this instance.
     */
    public static final PresentationException NO_ACTIVITY = new PresentationException("No attachable activity available.");

    public PresentationException(String message) {
        super(message);
    }
}
