/*
 * Three callbacks for a view-interop holder and its layout node, chosen by id. Id 0 runs on attach
 * to an Owner: it registers holder and node in both maps of the compose view's views handler, adds
 * the holder there and sets up accessibility, then ensures the wrapped view is the holder's child.
 * Id 1 only syncs holder with node. Any other id takes LayoutCoordinates, syncs, notifies the
 * layout observer and updates the holder's stored location and size, re-dispatching adjusted
 * insets when they changed.
 */
package com.bellavia

import android.view.WindowInsets
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.Owner
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.viewinterop.ViewFactoryHolder
import androidx.core.view.ViewCompat
import kotlin.jvm.internal.Lambda
import androidx.core.view.WindowInsetsCompat

public class ViewHolderAttachLambda public constructor(
  public val holder: ViewFactoryHolder,
  public val node: LayoutNode,
  public val id: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

  public override fun invoke(p1: Any?): Any? {
    when(this.id) {
      0 -> {
        // The views handler is wired only when the Owner is an AndroidComposeView; for any other
        // or null owner, only the child view is re-parented.
        val owner: Owner? = p1 as Owner?
        var androidComposeView: AndroidComposeView? = if ((owner is AndroidComposeView))
            owner else null
        val thisView: ViewFactoryHolder = this.holder
        if (androidComposeView != null) {
          androidComposeView.androidViewsHandler.holderToLayoutNode.put(thisView,
              this.node)
          androidComposeView.androidViewsHandler.addView(thisView)
          androidComposeView.androidViewsHandler.layoutNodeToHolder.put(this.node,
              thisView)
          thisView.setImportantForAccessibility(1)
          ViewCompat.setAccessibilityDelegate(thisView,
              NodeAccessibilityDelegate(androidComposeView, node, androidComposeView))
        }
        // The view is added only when this holder is not already its parent, so a repeated attach
        // does not add it again.
        if (thisView.view.parent !== thisView) {
          thisView.addView(thisView.view)
        }
        return Unit
      }
      1 -> {
        syncWithNode(this.holder, this.node)
        return Unit
      }
      else -> {
      }
    }
    val coordinates: LayoutCoordinates = p1 as LayoutCoordinates
    val thisView: ViewFactoryHolder = this.holder
    syncWithNode(thisView, this.node)
    thisView.layoutObserver.onLayoutChanged()
    val location: IntArray = thisView.location
    // The previous screen position is read first, because getLocationOnScreen overwrites this same
    // array in place.
    val previousLeft: Int = location[0]
    val previousTop: Int = location[1]
    thisView.view.getLocationOnScreen(location)
    val previousSize = thisView.lastSize
    thisView.lastSize = coordinates.size
    val previousInsets: WindowInsetsCompat? = thisView.lastInsets
    // Insets go out again only when some were applied before and the position or size changed; a
    // move from x 10 to x 12 at the same size triggers it.
    if (previousInsets == null || (previousLeft == location[0]
        && previousTop == location[1] && isSameSize(previousSize,
        thisView.lastSize))) return Unit
    val consumed: WindowInsets? = thisView.adjustInsets(previousInsets).toWindowInsets()
    if ((consumed != null)) thisView.view.dispatchApplyWindowInsets(consumed)
    return Unit
  }
}
