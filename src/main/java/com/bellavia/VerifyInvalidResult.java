/*
 * Singleton tracked event named `Verify.Invalid`, exposed as `INVALID`. It equals any instance of
 * its type, has a constant hash and prints as "Invalid".
 */
package com.bellavia;

public final class VerifyInvalidResult extends FullStoryTrackedEvent {
    public static final VerifyInvalidResult INVALID = new VerifyInvalidResult("Verify.Invalid");

    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof VerifyInvalidResult)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        return 1479352545;
    }

    public final String toString() {
        return "Invalid";
    }

    public VerifyInvalidResult(String name) {
        super(name);
    }
}
