/*
 * A stateless singleton UI state whose instances all compare equal, print as "ActionTerms" and
 * share one hash code, so INSTANCE can stand in for any of them.
 */
package com.bellavia;

public final class ActionTermsValue extends AbstractUiState {

    public static final ActionTermsValue INSTANCE = new ActionTermsValue();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionTermsValue)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        return "ActionTerms";
    }

    @Override
    public final int hashCode() {
        // A constant hash keeps hashCode consistent with equals, since any two instances are
        // equal.
        return 1372196727;
    }
}
