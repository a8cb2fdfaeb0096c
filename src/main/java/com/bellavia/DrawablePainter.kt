/*
 * Wraps an Android Drawable so CanvasPainter can paint it. The init block fixes the intrinsic size
 * and initial bounds. The apply overrides forward alpha, color filter and layout direction to the
 * drawable. onStart attaches the lazily built callback and starts animation; onStop undoes both,
 * and onPause takes the same path. onDraw resizes the bounds to the current area before each draw.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.bellavia

import androidx.compose.ui.geometry.Size as FontSizeSpec

import androidx.compose.runtime.MutableState as SnapshotValue
import androidx.compose.runtime.MutableState as MutableValue

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import kotlin.math.roundToInt

/**
 * A [CanvasPainter] that draws an Android [Drawable].
 */
class DrawablePainter(
  @JvmField val drawable: Drawable
) : CanvasPainter(), ControllerLifecycle {
  @JvmField
  val alpha: MutableValue = androidx.compose.runtime.d.j(0)

  @JvmField
  val intrinsicSize: MutableValue

  @JvmField
  val callback: Lazy<Any?>

  init {
    DrawablePainterSupport.shared
    // Android reports -1 for a drawable without a fixed size, so one negative dimension makes the
    // whole size unknown.
    val packedSize = if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
      Sizes.pack(drawable.intrinsicWidth, drawable.intrinsicHeight)
    } else {
      // Width and height both hold the bits of Float.NaN.
      9205357640488583168L
    }
    intrinsicSize = androidx.compose.runtime.d.j(FontSizeSpec(packedSize))
    callback = lazy(SelectorFunction0(this, 21))
    // If either dimension is negative, the bounds are left as they are until onDraw sets them.
    if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
      drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    }
  }

  override fun applyAlpha(alpha: Float) {
    // Example: 0.5 gives 127.5, which rounds to 128; 1.2 gives 306, which is clamped to 255.
    drawable.alpha = (alpha * 255).roundToInt().coerceIn(0, 255)
  }

  override fun applyColorFilter(colorFilter: ColorFilterHolder?) {
    // A null holder clears any filter on the drawable.
    drawable.colorFilter = colorFilter?.nativeColorFilter
  }

  override fun onStart() {
    // The callback is first built here; the cast needs the value to implement Drawable.Callback.
    drawable.setCallback(callback.value as Drawable.Callback)
    // Passing true as the second argument restarts the drawable's animation from its start.
    drawable.setVisible(true, true)
    if (drawable is Animatable) drawable.start()
  }

  override fun applyLayoutDirection(layoutDirection: WritingDirection) {
    drawable.setLayoutDirection(
      when (layoutDirection) {
        WritingDirection.Ltr -> android.util.LayoutDirection.LTR
        WritingDirection.Rtl -> android.util.LayoutDirection.RTL
      }
    )
  }

  override fun onPause() {
    onStop()
  }

  override fun onStop() {
    if (drawable is Animatable) drawable.stop()
    drawable.setVisible(false, false)
    // Detaching the callback stops the drawable from invalidating this painter after it stops.
    drawable.callback = null
  }

  /**
   * This is the NaN-packed value when the drawable had no intrinsic size.
   */
  override fun getIntrinsicSize(): Long = ((intrinsicSize as SnapshotValue<Any?>).value as FontSizeSpec).packedValue

  override fun DrawScope.onDraw() {
    val canvas = drawContext.canvas
    // Reading the state makes this draw observe invalidations.
    ((alpha as SnapshotValue<Any?>).value as Number).toInt()
    val drawSpace = FontSizeSpec(a()).width
    val drawSpace2 = FontSizeSpec(a()).height
    // Sizes are rounded, so a width of 100.6 and a height of 50.4 give bounds of 101 by 50.
    drawable.setBounds(0, 0, drawSpace.roundToInt(), drawSpace2.roundToInt())
    try {
      // Saving before the draw and restoring in finally keeps the drawable's canvas changes from
      // leaking, even if draw throws.
      canvas.save()
      drawable.draw(canvas.nativeCanvas)
    } finally {
      canvas.restore()
    }
  }
}
