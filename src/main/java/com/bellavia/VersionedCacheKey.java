/*
 * Glide cache key that pairs another key with an int version, so entries cached under different
 * versions never share a key. equals, hashCode and the disk-cache digest each use both parts.
 */
package com.bellavia;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class VersionedCacheKey implements Key {
    public final Key key;
    public final int version;

    public VersionedCacheKey(int version, Key cacheKey) {
        this.version = version;
        this.key = cacheKey;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof VersionedCacheKey) {
            VersionedCacheKey versionedCacheKey = (VersionedCacheKey) obj;
            // The version and the wrapped key must both match; a null argument fails instanceof
            // and returns false.
            if (this.version == versionedCacheKey.version && this.key.equals(versionedCacheKey.key)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Util.hashCode(this.key, this.version);
    }

    @Override // com.bumptech.glide.load.Key
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        this.key.updateDiskCacheKey(messageDigest);
        // Feeds the version as four big-endian bytes after the wrapped key's bytes; e.g. version 1
        // adds 00 00 00 01.
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.version).array());
    }
}
