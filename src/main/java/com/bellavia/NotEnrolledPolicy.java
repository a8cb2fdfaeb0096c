/*
 * Provides a shared NOT_ENROLLED policy built with type 1 and one attribute that maps
 * customerRewardsType to notEnrolled. The constructor passes both values straight to PolicyBase.
 */
package com.bellavia;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class NotEnrolledPolicy extends PolicyBase {
   public static final NotEnrolledPolicy NOT_ENROLLED;

   static {
      NotEnrolledPolicy policy = new NotEnrolledPolicy(1, MapsKt.mapOf(new Pair<>("customerRewardsType", "notEnrolled")));
      NOT_ENROLLED = policy;
   }

   public NotEnrolledPolicy(int type, Map attributes) {
      super(type, attributes);
   }
}
