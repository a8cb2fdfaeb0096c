/*
 * Singleton error value: equality is by type, the hash is fixed, and toString prints
 * "PhoneAlreadyInUse".
 */
package com.bellavia;

public final class PhoneAlreadyInUseError extends ErrorBase {
    public static final PhoneAlreadyInUseError INSTANCE = new PhoneAlreadyInUseError();

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof PhoneAlreadyInUseError;
    }

    @Override
    public int hashCode() {
        return -368393763;
    }

    @Override
    public String toString() {
        return "PhoneAlreadyInUse";
    }
}
