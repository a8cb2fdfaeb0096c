/*
 * A singleton UserAction whose instances are all equal by type, with a constant hash code and the
 * text CreateAccount.
 */
package com.bellavia;

public final class CreateAccountAction extends UserAction {
    public static final CreateAccountAction INSTANCE = new CreateAccountAction();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof CreateAccountAction;
    }

    public final int hashCode() {
        return -1144596531;
    }

    public final String toString() {
        return "CreateAccount";
    }
}
