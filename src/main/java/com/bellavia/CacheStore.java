package com.bellavia;

import java.io.File;

/**
 * Stores evaluation results by key and locates their cache files.
 */
public interface CacheStore {

    void put(CacheKey key, EvalContext context);

    File getCacheFile(CacheKey cacheKey);
}
