/*
 * Compose modifier element that holds a width and height pair. It copies them into a
 * LottieAnimationSizeNode as ratioWidth and ratioHeight when the node is created.
 */
package com.bellavia

import androidx.compose.ui.node.ModifierNodeElement

internal class LottieAnimationSizeElement(
  val width: Int,
  val height: Int,
) : ModifierNodeElement<LottieAnimationSizeNode>() {
  override fun create(): LottieAnimationSizeNode {
    val node = LottieAnimationSizeNode()
    node.ratioWidth = width
    node.ratioHeight = height
    return node
  }

  /**
   * Overwrites both fields, so a reused node always reflects this element's pair.
   */
  override fun update(node: LottieAnimationSizeNode) {
    node.apply {
      ratioWidth = width
      ratioHeight = height
    }
  }

  /**
   * Uses only width and height, matching equals. For example, width 16 and height 9 give 31 × 16 +
   * 9 = 505.
   */
  override fun hashCode(): Int {
    var result = width.hashCode()
    result = 31 * result + height.hashCode()
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LottieAnimationSizeElement) return false
    if (width != other.width) return false
    if (height != other.height) return false
    return true
  }

  override fun toString(): String = "LottieAnimationSizeElement(width=$width, height=$height)"
}
