/*
 * Keeps the source provider and builds a cached provider from the path, backend, source and format
 * passed in.
 */
package com.bellavia;

public final class ProviderHolder {
    public final SourceProvider source;
    public final CachedProvider delegate;

    public ProviderHolder(long path, ConfigStore backend, SourceProvider context, CanonicalFile format) {
        this.source = context;
        this.delegate = new CachedProvider(path, backend, context, format);
    }
}
