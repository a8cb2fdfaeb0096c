/*
 * A semantics node that publishes scroll information for accessibility: an axis range, a backward
 * action, an optional forward action, a viewport action and the scroll state's semantics info.
 * initRanges builds the range and the forward action from the current reverseScrolling value.
 * applySemantics writes all of them into the receiver each time it runs.
 */
package com.bellavia

import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsScope
import androidx.compose.ui.Modifier.Node as ModifierNode3
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import kotlin.jvm.functions.Function0
import androidx.compose.foundation.gestures.Orientation

class ScrollSemanticsModifier(var valueProvider: Function0<Any?>, var scrollState: ScrollSemanticsState, var orientation: Orientation, var reverseScrolling: Boolean) : ModifierNode3(), SemanticsModifierNode {
    public lateinit var scrollAxisRange: AxisRange

    public var scrollForwardAction: ScrollSemanticsAction? = null

    public val scrollBackwardAction: ScrollSemanticsAction = ScrollSemanticsAction(this, 0)

    init {
        initRanges()
    }

    /**
     * Call this again after changing reverseScrolling, because the forward action is rebuilt only
     * here.
     */
    public fun initRanges() {
        scrollAxisRange = AxisRange(ScrollSemanticsValue(this, 0), ScrollSemanticsValue(this, 1))

        // The forward action exists only when reverseScrolling is true; otherwise it stays null
        // and is not published.
        if (reverseScrolling) {
                scrollForwardAction = ScrollSemanticsAction(this, 1)
            } else {
            scrollForwardAction = null
        }
    }

    override fun isClearingSemantics(): Boolean {
        return false
    }

    override fun applySemantics(semanticsScope: SemanticsScope) {
      SemanticsHelper.applyBaseSemantics(semanticsScope)
      semanticsScope.set(SemanticsProperties.M, scrollBackwardAction)

        // A vertical orientation stores the range under v, and any other orientation stores it
        // under u.
        if (orientation == Orientation.Vertical) {
                semanticsScope.set(SemanticsProperties.v, scrollAxisRange)
            } else {
          semanticsScope.set(SemanticsProperties.u, scrollAxisRange)
        }
        val scrollForwardAction = scrollForwardAction
            if (scrollForwardAction != null) {
          semanticsScope.set(SemanticsActions.f, AccessibilityAction(null, scrollForwardAction))
        }
        val viewportValue = ScrollSemanticsValue(this, 2)
        val viewportAction = AccessibilityAction(null, ValueAction(viewportValue, 16))
        semanticsScope.set(SemanticsActions.C, viewportAction)
      val semanticsInfo = scrollState.semanticsInfo()
      semanticsScope.set(SemanticsProperties.f, semanticsInfo)
    }

}
