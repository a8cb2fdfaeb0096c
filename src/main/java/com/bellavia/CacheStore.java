/*
 * Contract for storing Glide disk-cache entries by key and locating the file behind a key.
 */
package com.bellavia;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;

public interface CacheStore {

    void put(Key key, DiskCache.Writer context);

    File getCacheFile(Key cacheKey);
}
