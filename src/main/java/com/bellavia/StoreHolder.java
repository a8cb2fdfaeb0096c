/*
 * Holds a KeyedCache created fresh for each instance.
 */
package com.bellavia;

public final class StoreHolder {
    public final KeyedCache store;

    public StoreHolder() {
        this.store = new KeyedCache();
    }
}
