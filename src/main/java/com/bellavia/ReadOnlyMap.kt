package com.bellavia

/**
 * Marker type that pairs a read-only Map with ImmutableContainer.
 */
interface ReadOnlyMap<K, V> : Map<K, V>, ImmutableContainer
