package com.bellavia;

public final class PerfCollectionDeactivated extends AbstractMapBase {
    public static PerfCollectionDeactivated instance;

    @Override
    public final String getFeatureName() {
        return "firebase_performance_collection_deactivated";
    }

    public PerfCollectionDeactivated(int i) {
        super(i);
    }
}
