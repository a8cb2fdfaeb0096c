package com.bellavia;

/**
 * Immutable pair of a content holder and a cache policy.
 */
public final class ComponentPair {

  public final LocalizedContentHolder primary;
  public final CachePolicy secondary;

  public ComponentPair(
    LocalizedContentHolder localizedContentHolder,
    CachePolicy cachePolicy
  ) {
    this.primary = localizedContentHolder;
    this.secondary = cachePolicy;
  }
}
