/*
 * clone returns whatever copyState produces instead of calling Object.clone, and getStorage
 * returns the inherited storage field.
 */
package com.bellavia;

public final class CloneableWrapper extends StorageWrapper implements CloneableStorage {
    public CloneableWrapper(StorageData storageData) {
        super(storageData);
    }

    @Override
    public final Object clone() {
        return copyState();
    }

    @Override
    public final StorageData getStorage() {
        return this.storage;
    }
}
