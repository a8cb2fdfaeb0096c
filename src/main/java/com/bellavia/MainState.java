/*
 * Immutable UI state holding loading and connection flags, with a mask-driven copy and value
 * equality over both flags.
 */
package com.bellavia;

public final class MainState {
    public final boolean isLoading;
    public final boolean isConnected;

    public MainState(boolean isLoading, boolean isConnected) {
        this.isLoading = isLoading;
        this.isConnected = isConnected;
    }

    /**
     * Each set bit in mask keeps the existing field: bit 1 keeps isLoading and bit 2 keeps
     * isConnected. For example, mask=3 returns an equal copy.
     */
    public static MainState copy(MainState state, boolean isLoading, boolean isConnected, int mask) {
        if ((mask & 1) != 0) {
            isLoading = state.isLoading;
        }
        if ((mask & 2) != 0) {
            isConnected = state.isConnected;
        }
        // Throws NullPointerException for a null state even when mask is 0 and no field was read
        // from it.
        state.getClass();
        return new MainState(isLoading, isConnected);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj instanceof MainState) {
            MainState state = (MainState) obj;
            return this.isLoading == state.isLoading && this.isConnected == state.isConnected;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash depends only on the two flags, so states that are equal under equals always
        // hash alike; the constant false term adds the same amount to every hash.
        int hash = Boolean.hashCode(this.isLoading) * 31;
        return Boolean.hashCode(false) + HashUtils.hashBoolean(hash, 31, this.isConnected);
    }

    @Override
    public final String toString() {
        // isLoggedIn is printed as a fixed false; it is not a field of this class.
        return "MainState(isLoading=" + this.isLoading + ", isConnected=" + this.isConnected + ", isLoggedIn=false)";
    }
}
