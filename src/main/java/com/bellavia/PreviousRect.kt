package com.bellavia

data class PreviousRect(
  private val x: Number,
  private val y: Number,
  private val width: Number,
  private val height: Number,
) {
  /**
   * Each of the four values is written under its own key, so a reader of the bundle gets x, y,
   * width and height back by those names.
   */
  fun toBundle(): b08 {
    val bundle = b08()
    bundle.r(x, LOCATION_X_KEY)
    bundle.r(y, LOCATION_Y_KEY)
    bundle.r(width, SIZE_WIDTH_KEY)
    bundle.r(height, SIZE_HEIGHT_KEY)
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
