/*
 * Builds load data for image URLs and keeps one shared ImageUrl instance per equal URL through an
 * optional cache. Each request gets a fetcher whose timeout comes from the loader options.
 */
package com.bellavia;

import java.util.ArrayDeque;

public final class CachedUrlModelLoader implements DataModelLoader {
    /**
     * Option key with a default of 2500, read back in buildLoadData as the fetcher timeout.
     */
    public static final LoaderOption TIMEOUT = LoaderOption.create(2500, "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout");
    public final UrlCache modelCache;

    public CachedUrlModelLoader(UrlCache urlCache) {
        this.modelCache = urlCache;
    }

    @Override
    public final LoadRequest2 buildLoadData(Object obj, int i, int i2, LoaderOptions options) {
        ImageUrl url = (ImageUrl) obj;
        UrlCache urlCache = this.modelCache;
        if (urlCache != null) {
            LruStore cache = (ObjectPool) urlCache.cache;
            CacheKey key = CacheKey.of(url);
            // The lookup key is handed to CacheKey.keyQueue after use, so a fresh key is built
            // below for the stored entry.
            Object cachedUrl = cache.get(key);
            ArrayDeque keyQueue = CacheKey.keyQueue;
            synchronized (keyQueue) {
                keyQueue.offer(key);
            }
            ImageUrl cached = (ImageUrl) cachedUrl;
            if (cached == null) {
                cache.put(CacheKey.of(url), url);
            } else {
                // On a hit, the cached instance replaces the incoming URL, so equal URLs end up
                // sharing one object.
                url = cached;
            }
        }
        return new LoadRequest2(url, new UrlFetcher(url, ((Integer) options.get(TIMEOUT)).intValue()));
    }

    @Override
    public final boolean handles(Object obj) {
        ImageUrl url = (ImageUrl) obj;
        // Accepts every model; a model that is not an ImageUrl fails the cast with
        // ClassCastException.
        return true;
    }
}
