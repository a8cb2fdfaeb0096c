package com.bellavia;

/**
 * Base of the Firebase Performance configuration flags (TraceSamplingRateConfig,
 * NetworkEventCountForeground, PerfCollectionDeactivated ...): each flag names the key it is stored
 * under in the device cache, in remote config and/or in the app's manifest metadata, and returns
 * null for a source it is not read from.
 */
public abstract class ConfigurationFlag {
    public final int kind;

    public ConfigurationFlag(int kind) {
        this.kind = kind;
    }

    /** Key of the flag in the device cache, or null. */
    public String getDeviceCacheFlag() {
        return null;
    }

    /** Key of the flag in remote config, or null. */
    public String getRemoteConfigFlag() {
        return null;
    }

    /** Key of the flag in the manifest metadata, or null. */
    public String getMetadataFlag() {
        return null;
    }
}
