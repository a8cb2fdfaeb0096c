/*
 * Event that passes 2 and a one-entry map keyed "locationEntered" to its base.
 */
package com.bellavia;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class LocationEnteredEvent extends PolicyBase {
   public LocationEnteredEvent(long locationEntered) {
      super(2, MapsKt.mapOf(new Pair[]{new Pair("locationEntered", locationEntered)}));
   }
}
