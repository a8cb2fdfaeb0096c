/*
 * Immutable bundle of text and icon layout values with value equality over all fourteen
 * properties. hashCode combines the same fourteen, so equal instances always hash alike.
 */
package com.bellavia

import androidx.compose.ui.graphics.Brush

public class TextStyleParams(
  public val title: String,
  public val tags: List<Any?>,
  public val maxLines: Int,
  public val startIcon: Brush?,
  public val iconSize: Float,
  public val endIcon: Brush?,
  public val paddingStart: Float,
  public val paddingEnd: Float,
  public val gravity: Int,
  public val style: Int,
  public val textSize: Float,
  public val lineSpacing: Float,
  public val letterSpacing: Float,
  public val alpha: Float,
) : EmptyBase() {
  public override fun equals(any: Any?): Boolean {
    if (this === any) return true
    if (any == null) return false
    // Requires an exact class match, so a subclass instance never equals a TextStyleParams, even
    // with identical fields.
    if (any::class.java == TextStyleParams::class.java) {
      val that: TextStyleParams = any as TextStyleParams
      if (title != that.title) return false
      if (startIcon != that.startIcon) return false
      // Float fields are compared through boxed equals, so NaN equals NaN while 0.0f and -0.0f
      // differ. This matches Float.hashCode in hashCode below.
      if (!iconSize.equals(that.iconSize)) return false
      if (endIcon != that.endIcon) return false
      if (!paddingStart.equals(that.paddingStart)) return false
      if (!paddingEnd.equals(that.paddingEnd)) return false
      if (gravity != that.gravity) return false
      if (style != that.style) return false
      if (!textSize.equals(that.textSize)) return false
      if (!lineSpacing.equals(that.lineSpacing)) return false
      if (!letterSpacing.equals(that.letterSpacing)) return false
      if (!alpha.equals(that.alpha)) return false
      if (maxLines != that.maxLines) return false
      // tags is checked last and compares element by element under the List contract.
      if (tags != that.tags) return false
      return true
    }
    return false
  }

  public override fun hashCode(): Int {
    // The field order differs from equals, but only the set of fields matters for consistency.
    // Each step computes 31 * acc + h, and a null icon adds 0.
    var result: Int = title.hashCode()
    result = 31 * result + tags.hashCode()
    result = 31 * result + (startIcon?.hashCode() ?: 0)
    result = 31 * result + iconSize.hashCode()
    result = 31 * result + (endIcon?.hashCode() ?: 0)
    result = 31 * result + paddingStart.hashCode()
    result = 31 * result + paddingEnd.hashCode()
    result = 31 * result + gravity.hashCode()
    result = 31 * result + style.hashCode()
    result = 31 * result + textSize.hashCode()
    result = 31 * result + lineSpacing.hashCode()
    result = 31 * result + letterSpacing.hashCode()
    result = 31 * result + alpha.hashCode()
    result = 31 * result + maxLines.hashCode()
    return result
  }
}
