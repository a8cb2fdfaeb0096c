/*
 * Error cause that wraps an arbitrary Throwable and rejects null at construction. Two instances
 * are equal when their throwables are equal, and the hash is the throwable's own, so equal
 * instances hash alike; toString shows the wrapped error.
 */
package com.bellavia;

import kotlin.jvm.internal.Intrinsics;

public final class UnknownErrorState extends ErrorCause {
    public final Throwable error;

    public UnknownErrorState(Throwable error) {
        super();
        Intrinsics.checkNotNullParameter(error, "error");
        this.error = error;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof UnknownErrorState) && Intrinsics.areEqual(this.error, ((UnknownErrorState) obj).error);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.error.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "UnknownError(error=" + this.error + ')';
    }
}
