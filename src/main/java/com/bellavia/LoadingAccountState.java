/*
 * Stateless loading variant of AccountState: all instances are equal to one another, share hash 0
 * and print a fixed string.
 */
package com.bellavia;

public final class LoadingAccountState extends AccountState {
    @Override
    public final boolean equals(Object obj) {
        return this == obj || obj instanceof LoadingAccountState;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        return "Loading(accountState=null)";
    }
}
