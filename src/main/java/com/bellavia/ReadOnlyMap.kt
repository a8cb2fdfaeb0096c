package com.bellavia

import kotlin.jvm.internal.markers.KMappedMarker as ImmutableContainer

/**
 * Marker type that pairs a read-only Map with ImmutableContainer.
 */
interface ReadOnlyMap<K, V> : Map<K, V>, ImmutableContainer
