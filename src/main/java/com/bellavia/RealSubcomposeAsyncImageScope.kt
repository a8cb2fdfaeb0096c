/*
 * Holds the painter, alignment and content scale for image content placed in a box, delegating box
 * modifiers to the parent scope. Equality, hashing and the string form are written out by hand.
 */
package com.bellavia

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.ui.Alignment as ImageAlignment
import androidx.compose.ui.layout.ContentScale as ImageContentScale
import coil.compose.AsyncImagePainter

/** Image content scope that forwards its modifier helpers to [parentScope]. */
public class RealSubcomposeAsyncImageScope(
  public val parentScope: BoxScope,
  public val painter: AsyncImagePainter,
  public val alignment: ImageAlignment,
  public val contentScale: ImageContentScale,
) : BoxScope by parentScope {

  /**
   * Equal only when all four constructor values are equal; the same instance short-circuits to
   * true.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other is RealSubcomposeAsyncImageScope) {
      if (parentScope == other.parentScope && painter == other.painter &&
          alignment == other.alignment && contentScale == other.contentScale) {
        return true
      }
    }
    return false
  }

  // Hashes as if contentDescription = null, alpha = 1f, colorFilter = null and clipToBounds = true.
  override fun hashCode(): Int {
    var result = parentScope.hashCode() * 31
    // 961 is 31 squared, so this step also advances past a field whose hash is taken as 0 (null
    // contentDescription), as does the later 961 for colorFilter.
    result = (painter.hashCode() + result) * 961
    result = (alignment.hashCode() + result) * 31
    result = (contentScale.hashCode() + result) * 31
    result = (1.0f.hashCode() + result) * 961
    return true.hashCode() + result
  }

  override fun toString(): String {
    // The fixed texts for contentDescription, alpha, colorFilter and clipToBounds match the
    // constants assumed in hashCode.
    return "RealSubcomposeAsyncImageScope(parentScope=" + parentScope + ", painter=" + painter +
        ", contentDescription=null, alignment=" + alignment + ", contentScale=" + contentScale +
        ", alpha=1.0, colorFilter=null, clipToBounds=true)"
  }
}
