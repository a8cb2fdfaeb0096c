/*
 * Bundles a storage backend with a HashMap that starts empty for every new instance.
 */
package com.bellavia;

import android.content.Context;

import java.util.HashMap;

public final class CacheHolder2 {
    public final StorageBackend dataStore;
    public final HashMap cache;

    public CacheHolder2(Context context, StorageBackend dataStore) {
        this.cache = new HashMap<>();
        this.dataStore = dataStore;
    }
}
