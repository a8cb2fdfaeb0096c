/*
 * Compose node that delegates to a focus modifier element and, when asked to update, moves its
 * hold from the old focus requester to the newly looked-up one while it is focused.
 */
package com.bellavia

import kotlin.jvm.internal.Ref

class FocusableComposeView : ComposeWrapperBase(), LayoutAwareNode, ViewCallback {

    var focusRequester: FocusRequesterHandle? = null

    val focusModifier: OrderItemSource

    init {
        val block = DispatchFunction4(2, this, FocusableComposeView::class.java, "onFocusStateChange", "onFocusStateChange(Landroidx/compose/ui/focus/FocusState;Landroidx/compose/ui/focus/FocusState;)V", 0, 3)
        val modifierElement = OrderItemSource(0, block, 9)
        this.delegate(modifierElement)
        this.focusModifier = modifierElement
    }

    override fun updateFocusRequester() {
        // observeFocusRequester is given this ref through the lookup, and the ref is read right
        // after the call returns; it stays null if the lookup never sets it.
        val ref = Ref.ObjectRef<FocusRequesterHandle?>()
        observeFocusRequester(this, FocusRequesterLookup(ref, this))
        val newFocusRequester = ref.element
        // The hold is swapped only while focused; when unfocused, focusRequester keeps its old
        // value and the looked-up one is dropped.
        if (this.focusModifier.currentFocusState().isFocused) {
            this.focusRequester?.release()
            newFocusRequester?.acquire()
            this.focusRequester = newFocusRequester
        }
    }
}
