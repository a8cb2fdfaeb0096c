package com.bellavia;

/**
 * Type of the cache providers; ScopedCacheProvider narrows it to a scope.
 */
public interface CacheProvider {
}
