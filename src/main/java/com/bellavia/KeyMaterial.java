/*
 * Holds one key's type, its raw bytes and whether it is the primary key; the byte array is kept as
 * passed in.
 */
package com.bellavia;

public final class KeyMaterial {
    public final KeyType keyType;
    public final boolean isPrimary;
    public final byte[] keyValue;

    public KeyMaterial(KeyType keyType, byte[] keyValue, boolean isPrimary) {
        this.keyType = keyType;
        this.keyValue = keyValue;
        this.isPrimary = isPrimary;
    }


}
