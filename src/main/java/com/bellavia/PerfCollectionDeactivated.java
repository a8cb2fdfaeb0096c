/*
 * A ConfigurationFlag keyed by the performance-collection-deactivated metadata name, with a static
 * field for one shared instance.
 */
package com.bellavia;

public final class PerfCollectionDeactivated extends ConfigurationFlag {
    public static PerfCollectionDeactivated instance;

    @Override
    public final String getMetadataFlag() {
        return "firebase_performance_collection_deactivated";
    }

    public PerfCollectionDeactivated(int kind) {
        super(kind);
    }
}
