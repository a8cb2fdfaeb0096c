/*
 * Supplies key and type functions; getType defaults to TypeSelectors.NULL_PROVIDER_ALT.
 */
package com.bellavia;

import kotlin.jvm.functions.Function1;

public interface KeyTypeProvider {
  default Function1 getType() { return TypeSelectors.NULL_PROVIDER_ALT; }

  Function1 getKey();
}
