/*
 * Immutable holder pairing a feature flag manager with a home card event factory.
 */
package com.bellavia;

public final class DependencyPair extends BaseViewModel {
   public final FeatureFlagManager primary;
   public final HomeCardEventFactory secondary;

   public DependencyPair(FeatureFlagManager primary, HomeCardEventFactory secondary) {
      this.primary = primary;
      this.secondary = secondary;
   }
}
