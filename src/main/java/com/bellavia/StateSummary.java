/*
 * Builds a debug string listing each FeatureFlag2 constant in declaration order as
 * enabled:visible, with enabled printed as true or false and visible as 1 or 0, for example
 * [true:1, false:0].
 */
package com.bellavia;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public final class StateSummary {

    @Override
    public final String toString() {
        FeatureFlag2[] flags = FeatureFlag2.values();
        ArrayList list = new ArrayList<>(flags.length);
        for (FeatureFlag2 flag : flags) {
            boolean enabled = flag.enabled;
            TimeUnit unit = TimeConstants.defaultUnit;
            list.add(enabled + ":" + (flag.visible ? 1 : 0));
        }
        return CollectionsKt.toList(list).toString();
    }
}
