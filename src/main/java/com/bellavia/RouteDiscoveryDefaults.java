/*
 * Builds, when the class loads, a route discovery preference with an empty feature list and active
 * scanning off.
 */
package com.bellavia;

import android.media.RouteDiscoveryPreference;

public final class RouteDiscoveryDefaults {
    static {
        ListCursor emptyIterator = ImmutableLists.EMPTY_LIST_ITERATOR;
        ArrayImmutableList emptyList = ArrayImmutableList.EMPTY;
        new RouteDiscoveryPreference.Builder(emptyList, false).build();
    }
}
