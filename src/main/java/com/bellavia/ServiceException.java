/*
 * Checked exception that may carry an ErrorPayload; error is set only by the payload constructor
 * and is null for the other two.
 */
package com.bellavia;

public class ServiceException extends Exception {
    public final ErrorPayload error;

    public ServiceException() {
        super();
        error = null;
    }

    public ServiceException(ErrorPayload error) {
        super();
        this.error = error;
    }

    public ServiceException(Throwable cause) {
        super(cause);
        error = null;
    }
}
