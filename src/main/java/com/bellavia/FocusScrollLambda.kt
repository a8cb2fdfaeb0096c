/*
 * Combines three callbacks in one lambda class, chosen by kind: two focus searches that run while
 * a lazy container may still lay out more content, and one step of a snapping fling. The focus
 * branches first confirm that the focused target is still the owner's active focus, then search
 * children either linearly or in two dimensions. The fling branch scrolls by the change since the
 * previous frame and cancels the animation when snapping says to stop or when the scroll falls
 * short.
 */
package com.bellavia

import androidx.compose.ui.geometry.Rect
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class FocusScrollLambda : Lambda<Any?>, (Any?) -> Any? {

    @JvmField
    val kind: Int

    /**
     * This field and the next two hold the values captured by the constructors; their types depend
     * on kind.
     */
    @JvmField
    val fp: Any?

    @JvmField
    val sp: Any?

    @JvmField
    val tp: Any?

    @JvmField
    val intArg: Int

    /**
     * Holds the callback for a found focus target, or the snap fling handler when kind is 1.
     */
    @JvmField
    val extra: Any?

    constructor(
        focused: FocusTarget?,
        searchRoot: FocusTarget?,
        tp: Any?,
        intArg: Int,
        onFound: FocusFoundCallback?,
        kind: Int,
    ) : super(1) {
        this.kind = kind
        this.fp = focused
        this.sp = searchRoot
        this.tp = tp
        this.intArg = intArg
        this.extra = onFound
    }

    constructor(
        previousValue: Ref.FloatRef?,
        scroller: ScrollingScope?,
        velocity: Ref.FloatRef?,
        fling: SnapFlingHandler?,
        intArg: Int,
    ) : super(1) {
        // Fixes kind at 1, so this constructor always produces the fling branch.
        this.kind = 1
        this.fp = previousValue
        this.sp = scroller
        this.tp = velocity
        this.extra = fling
        this.intArg = intArg
    }

    override fun invoke(state: Any?): Any? =
        when (kind) {
            0 -> {
                val scope = state as BeyondBoundsContentScope
                val focused = fp as FocusTarget
                val searchRoot = sp as FocusTarget
                // If focus has already moved elsewhere, the search is skipped and true is
                // returned.
                val result: Boolean?
                if (focused != (NodeOwnerLookup.requireOwner(searchRoot).focusOwner as FocusOwnerState).activeFocusTarget()) {
                    result = true
                } else {
                    val candidate = tp as FocusTarget
                    val onFound = extra as FocusFoundCallback
                    val found = LinearFocusSearch.searchChildren(searchRoot, candidate, intArg, onFound)
                    // null asks for more content to be laid out before searching again
                    result = if (!found && scope.hasMoreContent()) null else found
                }
                result
            }

            1 -> {
                val animation = state as FlingAnimationScope
                val valueState = animation.valueState as MutableStateHolder
                val current = (valueState.value as Number).toFloat()
                val previous = fp as Ref.FloatRef
                // For example, previous 100 and current 130 give a step of 30. If the scroll
                // consumes only 20, the 10 px shortfall cancels the animation.
                val delta = current - previous.element
                val consumed = (sp as ScrollingScope).scrollBy(delta)
                // The previous value is re-read from the state after scrolling instead of being
                // copied from current.
                previous.element = (valueState.value as Number).toFloat()
                (tp as Ref.FloatRef).element = (animation.velocity() as Number).toFloat()
                val fling = extra as SnapFlingHandler
                val snapTarget = fling.layoutInfoProvider.currentSnapTarget()
                // Without a snap target there is nowhere to settle, so the fling stops.
                if (snapTarget == null) {
                    animation.cancelAnimation()
                } else {
                    if (SnapFlingHandler.shouldStop(fling, animation, snapTarget, intArg, (sp as ScrollingScope)::scrollBy)) {
                        animation.cancelAnimation()
                    } else if (Math.abs(delta - consumed) > 0.5f) {
                        // Stop when the scroll could not consume the whole step
                        animation.cancelAnimation()
                    }
                }
                Unit
            }

            else -> {
                val scope = state as BeyondBoundsContentScope
                val focused = fp as FocusTarget
                val searchRoot = sp as FocusTarget
                val result: Boolean?
                if (focused != (NodeOwnerLookup.requireOwner(searchRoot).focusOwner as FocusOwnerState).activeFocusTarget()) {
                    result = true
                } else {
                    // This branch searches in two dimensions from the focused rectangle, while
                    // kind 0 searches linearly from a candidate target.
                    val focusedRect = tp as Rect
                    val onFound = extra as FocusFoundCallback
                    val found = PlanarFocusSearch.searchChildren(intArg, focusedRect, onFound, searchRoot)
                    // null asks for more content to be laid out before searching again
                    result = if (!found && scope.hasMoreContent()) null else found
                }
                result
            }
        }
}
