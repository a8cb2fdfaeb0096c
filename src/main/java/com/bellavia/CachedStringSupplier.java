/*
 * Holds a string cached from a ValueProvider, with a fixed 60-second timeout; clearCache drops the
 * cached value whatever layouts are passed.
 */
package com.bellavia;

public final class CachedStringSupplier implements ErrorHandler {
    public final int timeoutSeconds;
    public final ValueProvider provider;
    public String cachedValue;

    public CachedStringSupplier(ValueProvider provider) {
        this.provider = provider;
        this.timeoutSeconds = 60;
    }

    @Override
    public final void clearCache(IncludedLayouts includedLayouts) {
        this.cachedValue = null;
    }
}
