/*
 * Supplies the device-cache key and the metadata key for the performance-collection enabled flag.
 * The int goes straight to ConfigurationFlag, and sharedInstance is a static slot for one
 * instance.
 */
package com.bellavia;

public final class PerformanceCollectionEnabledFlag extends ConfigurationFlag {

    public static PerformanceCollectionEnabledFlag sharedInstance;

    @Override
    public final String getDeviceCacheFlag() {
        return "isEnabled";
    }

    @Override
    public final String getMetadataFlag() {
        return "firebase_performance_collection_enabled";
    }

    public PerformanceCollectionEnabledFlag(int flags) {
        super(flags);
    }
}
