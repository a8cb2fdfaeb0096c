/*
 * Holds a new CoroutineContext2 helper and an enabled flag that is always true.
 */
package com.bellavia;

public final class FlagHolder {
    public final CoroutineContext2 helper;
    public final boolean enabled;

    public FlagHolder() {
        this.helper = new CoroutineContext2();
        this.enabled = true;
    }
}
