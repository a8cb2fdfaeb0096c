/*
 * Picks a PlatformStrategy once at construction by API level:
 * WindowMetricsCalculator.defaultInstance on 34 and above, LegacyStrategies.variantThree below.
 */
package com.bellavia;

import android.os.Build;
import kotlin.collections.ArraysKt;

public final class PlatformStrategyHolder implements PlatformFeature {
   public final PlatformStrategy platformStrategy;

   public PlatformStrategyHolder() {
      PlatformStrategy strategy;
      if (Build.VERSION.SDK_INT >= 34) {
         strategy = WindowMetricsCalculator.defaultInstance;
      } else {
         strategy = LegacyStrategies.variantThree;
      }

      this.platformStrategy = strategy;
      ArraysKt.asList(new Integer[]{1, 2, 4, 8, 16, 32, 64, 128});
   }
}
