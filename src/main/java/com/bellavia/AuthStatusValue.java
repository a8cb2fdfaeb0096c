/*
 * Immutable wrapper around a single authStatus flag. Equality, hashing and toString come only from
 * that flag, so two instances with the same flag are interchangeable.
 */
package com.bellavia;

public final class AuthStatusValue extends IconButtonKt {
    public final boolean authStatus;

    public AuthStatusValue(boolean authStatus) {
        this.authStatus = authStatus;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof AuthStatusValue) && this.authStatus == ((AuthStatusValue) other).authStatus;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.authStatus);
    }

    @Override
    public final String toString() {
        return "AuthStatus(authStatus=" + this.authStatus + ')';
    }
}
