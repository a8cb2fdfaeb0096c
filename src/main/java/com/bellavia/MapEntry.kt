/*
 * Immutable key and value pair usable wherever a Map.Entry is expected.
 */
package com.bellavia

internal data class MapEntry<K, V>(
  override val key: K,
  override val value: V,
) : Map.Entry<K, V>
