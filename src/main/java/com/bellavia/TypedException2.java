/*
 * Checked exception that pairs an ErrorType with its message, keeping the message in its own field
 * as well.
 */
package com.bellavia;

public final class TypedException2 extends Exception {

    public final String errorMessage;

    public final ErrorType errorType;

    public TypedException2(ErrorType errorType, String message) {
        super(message);
        this.errorMessage = message;
        this.errorType = errorType;
    }

    @Override
    public final String toString() {
        // A null message prints as the text null after the type.
        return "Error type: " + this.errorType + ". " + this.errorMessage;
    }
}
