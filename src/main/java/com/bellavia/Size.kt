/*
 * Width and height as Coil dimensions; EMPTY leaves both Undefined.
 */
package com.bellavia

import coil.size.Dimension

data class Size(
    val width: Dimension,
    val height: Dimension
) {
    companion object {
        val EMPTY = Size(Dimension.Undefined, Dimension.Undefined)
    }
}
