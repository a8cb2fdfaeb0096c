/*
 * Immutable holder for a ConcatAdapter StableIdMode, with a shared DEFAULT that uses
 * NO_STABLE_IDS.
 */
package com.bellavia;

import androidx.recyclerview.widget.ConcatAdapter.Config.StableIdMode;

public final class StableIdConfig {
  public static final StableIdConfig DEFAULT =
      new StableIdConfig(StableIdMode.NO_STABLE_IDS);
  public final StableIdMode stableIdMode;

  public StableIdConfig(StableIdMode stableIdMode) {
    this.stableIdMode = stableIdMode;
  }
}
