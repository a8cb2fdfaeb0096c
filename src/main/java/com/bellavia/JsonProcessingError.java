/*
 * IOException for JSON processing that can carry a source location and subclass-supplied details.
 * getMessage appends both to the raw message when they are present, toString builds on that
 * decorated message, and subclasses must provide getPayload.
 */
package com.bellavia;

import com.fasterxml.jackson.core.JsonLocation;
import java.io.IOException;

public abstract class JsonProcessingError extends IOException {
    public JsonLocation location;

    public JsonProcessingError(String message, JsonLocation location, Throwable cause) {
        super(message, cause);
        this.location = location;
    }

    /**
     * Defaults to null; a subclass can override it to have text added right after the message.
     */
    public String getDetails() {
        return null;
    }

    /**
     * Returns the message without the details and location that getMessage adds.
     */
    public final String getRawMessage() {
        return super.getMessage();
    }

    public abstract Object getPayload();

    @Override
    public String getMessage() {
        String message = super.getMessage();
        if (message == null) {
            // A null message is shown as "N/A".
            message = "N/A";
        }
        JsonLocation sourceLocation = this.location;
        String details = getDetails();
        // For example, message "Unexpected token" with a location L gives "Unexpected token\n at "
        // followed by L's text. With no details and no location, the message is returned
        // unchanged.
        if (sourceLocation != null || details != null) {
            StringBuilder sb = new StringBuilder(100);
            sb.append(message);
            if (details != null) {
                sb.append(details);
            }
            if (sourceLocation != null) {
                sb.append("\n at ");
                sb.append(sourceLocation.toString());
            }
            message = sb.toString();
        }
        return message;
    }

    @Override
    public String toString() {
        return getClass().getName() + ": " + getMessage();
    }

    /**
     * Leaves location null, so getMessage adds only subclass details.
     */
    public JsonProcessingError(String message) {
        super(message);
    }
}
