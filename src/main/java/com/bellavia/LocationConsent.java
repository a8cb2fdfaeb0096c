/*
 * Policy subclass that passes its flags and data to PolicyBase; DISABLED is a shared instance with
 * flags 0 and locationEnabled set to "no".
 */
package com.bellavia;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class LocationConsent extends PolicyBase {
    public static final LocationConsent DISABLED;
    public LocationConsent(int flags, Map data) {
       super(flags, data);

    }


    static {
        DISABLED = new LocationConsent(0, MapsKt.mapOf(new Pair<>("locationEnabled", "no")));
    }
}
