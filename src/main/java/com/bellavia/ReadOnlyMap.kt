package com.bellavia

import kotlin.jvm.internal.markers.KMappedMarker

/**
 * Marker type that pairs a read-only Map with KMappedMarker.
 */
interface ReadOnlyMap<K, V> : Map<K, V>, KMappedMarker
