package com.bellavia;

import com.bumptech.glide.load.Key;

import java.io.File;

/**
 * Stores evaluation results by key and locates their cache files.
 */
public interface CacheStore {

    void put(Key key, EvalContext context);

    File getCacheFile(Key cacheKey);
}
