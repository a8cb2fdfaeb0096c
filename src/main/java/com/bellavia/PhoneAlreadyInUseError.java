package com.bellavia;

/**
 * Stateless error; every instance equals every other and all share one constant hash code.
 */
public final class PhoneAlreadyInUseError extends ErrorBase {
    public static final PhoneAlreadyInUseError INSTANCE = new PhoneAlreadyInUseError();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof PhoneAlreadyInUseError;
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
