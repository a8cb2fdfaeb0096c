package com.bellavia

import androidx.compose.ui.input.pointer.PointerEventPass as PagingState
import androidx.compose.ui.Modifier.Node as ModifierNode
import kotlin.jvm.internal.Ref

/**
 * Node that reacts to pointer events by passing [fallbackFocus], or the value of an
 * enclosing [PredicateTarget], to [applyFocus].
 */
abstract class PredicateTarget(
    var fallbackFocus: AndroidPointerIcon?,
    /** Extra bounds, in dp, reported by [measureBounds]. */
    var bounds: DpBounds?
) : ModifierNode(), ValueProvider,
    PointerEventHandler, LifecycleNode {

    /**
     * Set by event type 4 and cleared by handleFocusExit, so exit work runs at most once per such
     * event.
     */
    var focusPending = false

    /**
     * Returns [bounds] converted to pixels and packed into a single value, or an empty value
     * when no bounds are set.
     */
    final override fun measureBounds(): Long {
        // With no bounds an empty packed value is returned and density is never read.
        val b = bounds ?: return PackedBounds.empty
        val layout = LayoutNodeInvalidator.nodeOf(this).density
        val left = layout.toPx(b.left)
        val top = layout.toPx(b.top)
        val right = layout.toPx(b.right)
        val bottom = layout.toPx(b.bottom)
        return BoundsPacking.toRect(left, top, right, bottom)
    }

    /**
     * A reset node leaves the pending state so it does not keep its applied value.
     */
    final override fun onReset() {
        handleFocusExit()
    }

    /**
     * Applies the ancestor's [fallbackFocus] when one is found, otherwise this node's own.
     */
    fun requestFocusOnParent() {
        val ref = Ref.ObjectRef<PredicateTarget>()
        ComposeValues.visitAncestors(this, AncestorLookup(ref))
        val parent = ref.element
        val f =
            parent?.fallbackFocus ?: fallbackFocus

        applyFocus(f)
    }

    abstract fun applyFocus(anchor: ColorDefaults?)

    /**
     * The flag starts true; DescendantFocusCheck may clear it, and then this node applies nothing.
     */
    fun checkFocusTransfer() {
        val ref = Ref.BooleanRef()
        ref.element = true
        ComposeValues.visitDescendants(this, DescendantFocusCheck(ref))
        if (ref.element) {
            requestFocusOnParent()
        }
    }

    /**
     * Returns true if events of the given pointer type should be handled by this node.
     */
    abstract fun isFocusKey(keyCode: Int): Boolean

    final override fun onPointerEvent(event: PointerEvent, pass: PagingState, bounds: Long) {
        // Only the Main pass is handled; other passes leave state unchanged.
        if (pass != PagingState.Main) return
        val changes = event.changes
        for (i in changes.indices) {
            if (!isFocusKey(changes[i].type)) continue
            // Only the first matching change is considered.
            when (event.type) {
                4 -> {
                    focusPending = true
                    checkFocusTransfer()
                    break
                }

                5 -> {
                    handleFocusExit()
                    break
                }
            }
            // The loop also stops on a matching change whose event type is neither 4 nor 5.
            break
        }
    }

    /**
     * Leaves the pending state and hands over to the nearest [PredicateTarget] ancestor,
     * or clears the applied value when there is none.
     */
    fun handleFocusExit() {
        // Exiting without a pending event does nothing, so cancel, reset and type 5 can all call
        // this.
        if (!focusPending) {
            return
        }
        // Cleared before the attach check so a detached node never stays pending.
        focusPending = false
        if (isAttached.not()) {
            return
        }
        val ref = Ref.ObjectRef<PredicateTarget>()
        ComposeValues.visitAncestors(this, AncestorLookup(ref))
        val parent = ref.element
        // The ancestor re-applies its own choice; with no ancestor the applied value is cleared
        // with null.
        if (parent != null) {
            parent.requestFocusOnParent()
        } else {
            applyFocus(null)
        }
    }

    final override fun onCancel() {
        handleFocusExit()
    }
}
