/*
 * Stateless singleton state: any two ActionTermsState objects are equal, hash to one fixed
 * constant and print as ActionTerms, so INSTANCE can be compared by value.
 */
package com.bellavia;

public final class ActionTermsState extends AbstractUiState {
    public static final ActionTermsState INSTANCE = new ActionTermsState();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof ActionTermsState;
    }

    @Override
    public final int hashCode() {
        return -443952488;
    }

    @Override
    public final String toString() {
        return "ActionTerms";
    }
}
