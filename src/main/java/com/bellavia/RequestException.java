/*
 * A service error built either from an underlying throwable or from an error payload.
 */
package com.bellavia;

public final class RequestException extends ServiceException {
    public RequestException(Throwable th) {
        super(th);
    }

    public RequestException(ErrorPayload errorPayload) {
        super(errorPayload);
    }
}
