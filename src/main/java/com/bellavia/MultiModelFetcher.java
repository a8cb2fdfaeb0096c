/*
 * Tries to serve a load from the disk cache. It walks the source keys in order, finds each key's
 * cached file, and tries the model loaders registered for that file until one yields data that has
 * a decoder. The first match is started with this object as its callback. onSuccess and onFailure
 * then report to the DataCallback, tagged as disk-cache data, and cancel stops the started fetch.
 * sourceIndex, modelLoaders, loaderIndex, cacheFile and loadData keep the position between calls.
 */
package com.bellavia;

import java.io.File;
import java.util.List;

public final class MultiModelFetcher implements Cancelable2, ResultCallback4 {
    public final LoadRequestContext options;
    public final DataCallback callback;

    public final List keys;

    /**
     * Starts at -1 so that the first increment lands on key 0.
     */
    public int sourceIndex = -1;
    public CacheKey currentKey;
    public List modelLoaders;
    public File cacheFile;
    public int loaderIndex;
    public volatile LoadRequest2 loadData;

    public MultiModelFetcher(List list, LoadRequestContext glideContext, DataCallback dataCallback) {
        this.keys = list;
        this.options = glideContext;
        this.callback = dataCallback;
    }

    @Override
    public final boolean isCancelled() {
        // Starts the next fetch. It returns true once a fetch has been started and false once all
        // keys are used up.
        while (true) {
            List currentModelLoaders = this.modelLoaders;
            boolean shouldContinue = false;
            // Loaders are left for the current file, so they are tried in order. loaderIndex
            // advances before each build, so a loader that fails is not tried again. If none has a
            // decoder, false is returned, and the next call moves on to the next key.
            if (currentModelLoaders != null && this.loaderIndex < currentModelLoaders.size()) {
                this.loadData = null;
                while (!shouldContinue && this.loaderIndex < this.modelLoaders.size()) {
                    List modelLoaders = this.modelLoaders;
                    int i = this.loaderIndex;
                    this.loaderIndex = i + 1;
                    this.loadData = ((ModelLoader) modelLoaders.get(i)).buildLoadData(
                            this.cacheFile,
                            this.options.width,
                            this.options.height,
                            this.options.options);
                    if (this.loadData != null && this.options.findDecoder(this.loadData.options.getDataClass()) != null) {
                        shouldContinue = true;
                        this.loadData.options.loadData(this.options.priority, this);
                    }
                }
                return shouldContinue;
            }

            // A cache miss leaves modelLoaders and loaderIndex as they were and moves on to the
            // next key.
            this.sourceIndex++;
            if (this.sourceIndex >= this.keys.size()) {
                return false;
            }

            final CacheKey sourceKey = (CacheKey) this.keys.get(this.sourceIndex);
            // The lookup key joins the source key with the request signature, so the same source
            // cached under another signature is not found.
            final DataCacheKey dataKey = new DataCacheKey(sourceKey, this.options.signature);
            final DiskCache diskCache = this.options.diskCacheProvider.getDiskCache();
            this.cacheFile = diskCache.get(dataKey);

            if (this.cacheFile != null) {
                this.currentKey = sourceKey;
                this.modelLoaders = this.options.registry.getRegistry().getModelLoaders(this.cacheFile);
                this.loaderIndex = 0;
            }
        }
    }

    @Override
    public final void onFailure(Exception e) {
        // Reads loadData, so it relies on a fetch having been started by isCancelled.
        this.callback.onFailure(this.currentKey, e, this.loadData.options, Context2.DATA_DISK_CACHE);
    }

    @Override
    public final void cancel() {
        // Reads the volatile field once, so another thread cannot set it to null between the check
        // and the call.
        final LoadRequest2 localData = this.loadData;
        if (localData != null) {
            localData.options.cancel();
        }
    }

    @Override
    public final void onSuccess(Object data) {
        // Also relies on loadData being set, and passes currentKey in two places.
        this.callback.onSuccess(this.currentKey, data, this.loadData.options, Context2.DATA_DISK_CACHE, this.currentKey);
    }
}
