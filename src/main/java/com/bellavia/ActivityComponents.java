/*
 * Immutable holder that groups an Activity with two other objects, each stored unchanged in a
 * final field by the constructor.
 */
package com.bellavia;

import android.app.Activity;

public final class ActivityComponents {
    public final SeonConfig navigationState;
    public final Activity activity;
    public final SdkRegistryLock navigator;

    public ActivityComponents(SeonConfig seonConfig, Activity activity, SdkRegistryLock sdkRegistryLock) {
        this.navigationState = seonConfig;
        this.activity = activity;
        this.navigator = sdkRegistryLock;
    }
}
