/*
 * Abstract checked exception. Its constructors either require a non-empty detail message through
 * Preconditions.checkNotEmpty or, when given the extra int, pass the message straight to
 * Exception.
 */
package com.bellavia;

import com.google.android.gms.common.internal.Preconditions;

public abstract class AppException3 extends Exception {
    public AppException3(String detailMessage) {
        super(Preconditions.checkNotEmpty(detailMessage, "Detail message must not be empty"));
    }

    public AppException3(String detailMessage, Throwable cause) {
        super(
                Preconditions.checkNotEmpty(detailMessage, "Detail message must not be empty"),
                cause);
    }

    /**
     * Leaves both the message and the cause null.
     */
    public AppException3() {
    }

    // The int parameter only selects the constructor that skips the empty-message check.
    public AppException3(String detailMessage, int marker) {
        super(detailMessage);
    }

    public AppException3(String detailMessage, Throwable cause, int marker) {
        super(detailMessage, cause);
    }

    /**
     * Exception sets the message to cause.toString() when the cause is non-null.
     */
    public AppException3(Throwable cause) {
        super(cause);
    }
}
