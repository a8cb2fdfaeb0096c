/*
 * An immutable holder that pairs a LocalizedContentHolder with a coroutine dispatcher; the
 * constructor sets both once.
 */
package com.bellavia;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ComponentPair {

  public final LocalizedContentHolder primary;
  public final CoroutineDispatcher secondary;

  public ComponentPair(
    LocalizedContentHolder localizedContentHolder,
    CoroutineDispatcher cachePolicy
  ) {
    this.primary = localizedContentHolder;
    this.secondary = cachePolicy;
  }
}
