/*
 * Maps each TrackingConsent ordinal to a switch case number from 1 to 3; unmapped ordinals stay 0.
 */
package com.bellavia;

import com.datadog.android.privacy.TrackingConsent;

public abstract class PermissionStateMapping {
   public static final int[] $SwitchMap$com$chipotle$PermissionState;

   static {
      int[] mapping = new int[TrackingConsent.values().length];
      // Each lookup has its own catch, so a constant missing at runtime leaves only its own slot
      // unset.
      try {
         mapping[TrackingConsent.PENDING.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[TrackingConsent.GRANTED.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[TrackingConsent.NOT_GRANTED.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$com$chipotle$PermissionState = mapping;
   }
}
