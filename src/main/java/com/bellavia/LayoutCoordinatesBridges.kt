package com.bellavia

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates

/**
 * Java-callable forms of Compose's LayoutCoordinates members whose JVM names are mangled (they take
 * the Offset value class), for LayoutBounds: the point (x, y) in window coordinates mapped to the
 * coordinates' local space, returned packed as Offset is (x float bits high, y low).
 */
@JvmName("windowToLocal")
fun windowToLocal(coordinates: LayoutCoordinates, x: Float, y: Float): Long {
    val local = coordinates.windowToLocal(Offset(x, y))
    return (local.x.toRawBits().toLong() shl 32) or (local.y.toRawBits().toLong() and 0xFFFFFFFFL)
}
