/*
 * The failure case of a fetch result, holding its exception.
 */
package com.bellavia;

public final class FetchError extends FetchResult {
    public final Exception exception;

    public FetchError(Exception exc) {
        this.exception = exc;
    }
}
