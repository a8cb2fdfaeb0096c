/*
 * Holds the set of enabled Lottie feature flags. toggleFeature adds a flag only when the running
 * SDK level meets the flag's minimum, and otherwise logs a warning and returns false. Disabling
 * removes the flag, and the result reports whether the set changed.
 */
package com.bellavia;

import android.os.Build;

import com.airbnb.lottie.LottieFeatureFlag;
import com.airbnb.lottie.utils.Logger;

import java.util.HashSet;

public final class FeatureRegistry {
    public static volatile FeatureRegistry instance;
    public final HashSet features;

    public FeatureRegistry(int variant) {
        // Both branches create an empty set, so variant does not affect the resulting state.
        switch (variant) {
            case 1:
                this.features = new HashSet();
                return;
            default:
                this.features = new HashSet();
                return;
        }
    }

    public boolean toggleFeature(LottieFeatureFlag flag, boolean enable) {
        if (enable) {
            if (Build.VERSION.SDK_INT < flag.minRequiredSdkVersion) {
                Logger.warning(String.format("%s is not supported pre SDK %d", flag.name(), Integer.valueOf(flag.minRequiredSdkVersion)));
                return false;
            }
            // False if the flag was already enabled.
            return this.features.add(flag);
        }
        return this.features.remove(flag);
    }
}
