/*
 * A ConfigurationFlag whose device-cache key is the fixed string from getDeviceCacheFlag. instance
 * is a static holder.
 */
package com.bellavia;

public final class SdkDisabledVersionsConfig extends ConfigurationFlag
{
    public static SdkDisabledVersionsConfig instance;
    
    @Override
    public final String getDeviceCacheFlag() {
        return "com.google.firebase.perf.SdkDisabledVersions";
    }

    public SdkDisabledVersionsConfig(final int kind) {
        super(kind);
    }
}
