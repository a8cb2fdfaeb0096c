/*
 * Holds a rectangle's position and size and turns them into a Gson JsonObject keyed x, y, width
 * and height.
 */
package com.bellavia

import com.google.gson.JsonObject

data class PreviousRect(
  private val x: Number,
  private val y: Number,
  private val width: Number,
  private val height: Number,
) {
  /**
   * Values are added as Numbers, so integer and fractional inputs keep their own JSON number form.
   */
  fun toBundle(): JsonObject {
    val bundle = JsonObject()
    bundle.addProperty(LOCATION_X_KEY, x)
    bundle.addProperty(LOCATION_Y_KEY, y)
    bundle.addProperty(SIZE_WIDTH_KEY, width)
    bundle.addProperty(SIZE_HEIGHT_KEY, height)
    return bundle
  }

  companion object {
    // keys for measurements bundle
    private const val LOCATION_X_KEY = "x"
    private const val LOCATION_Y_KEY = "y"
    private const val SIZE_WIDTH_KEY = "width"
    private const val SIZE_HEIGHT_KEY = "height"
  }
}
