/*
 * Holds a bottom sheet's position over an anchored-draggable state. The constructor checks the
 * initial value and builds that state. expand, hide, partialExpand and showSheet each ask
 * confirmValueChange first and only then animate through animateTo. expand and showSheet pass
 * expandedAnimation; hide and partialExpand pass collapsedAnimation. Both animations and
 * animationSpec are vars, so callers can replace them before the next move. isVisible reads the
 * draggable state's current value.
 */
package com.bellavia

import androidx.compose.runtime.MutableState as LazyState

class ModalSheetState(
    skipPartiallyExpanded: Boolean,
    positionalThreshold: () -> Float,
    velocityThreshold: () -> Float,
    initialValue: BottomSheetValue,
    confirmValueChange: (BottomSheetValue) -> Boolean
) {
    val skipPartiallyExpanded: Boolean
    private val confirmValueChange: (BottomSheetValue) -> Boolean
    
    private val anchoredDraggableState: LocaleSettingsProvider<BottomSheetValue>
    
    var expandedAnimation: SheetCallbacks = DefaultSheetCallbacks()
    
    var collapsedAnimation: SheetCallbacks = DefaultSheetCallbacks()
    
    var animationSpec: AnimationSpec2<Float> = BottomSheetDefaults.dragHandleSpec

    init {
        this.skipPartiallyExpanded = skipPartiallyExpanded
        this.confirmValueChange = confirmValueChange
        // With skipPartiallyExpanded on, only Hidden or Expanded may be the starting value.
        if (skipPartiallyExpanded && initialValue == BottomSheetValue.PartiallyExpanded) {
            throw IllegalArgumentException("The initial value must not be set to PartiallyExpanded if skipPartiallyExpanded is set to true.".toString())
        }
        val positionalThresholdFun = MultiLambda4(7, positionalThreshold)
        val velocityThresholdFun = velocityThreshold
        val confirmValueChangeFun = DispatchingAction(this, 24)
        this.anchoredDraggableState = LocaleSettingsProvider<BottomSheetValue>(
            initialValue,
            positionalThresholdFun,
            velocityThresholdFun,
            confirmValueChangeFun,
            confirmValueChange
        )
    }

    private suspend fun animateTo(value: BottomSheetValue, animation: SheetCallbacks) {
        // The animation block starts from the sheet's current offset, read from the draggable
        // state's float state.
        val source = (anchoredDraggableState.offsetState as AbstractMutableFloatState).getFloatValue()
        val animationBlock = AnimateToBlock(this, source, animation, null)
        anchoredDraggableState.anchoredDrag(
            targetValue = value,
            dragPriority = KeyboardInputMode.Default,
            block = animationBlock
        )
    }

    suspend fun expand() {
        val target = BottomSheetValue.Expanded
        // When the target is rejected, the sheet stays where it is and nothing animates.
        if (confirmValueChange.invoke(target)) {
            animateTo(target, expandedAnimation)
        }
    }

    suspend fun hide() {
        val target = BottomSheetValue.Hidden
        if (confirmValueChange.invoke(target)) {
            animateTo(target, collapsedAnimation)
        }
    }

    fun isVisible(): Boolean {
        val current = (anchoredDraggableState.valueState as LazyState<Any?>).value
        // Any value other than Hidden counts as visible, PartiallyExpanded included.
        return current != BottomSheetValue.Hidden
    }

    suspend fun partialExpand() {
        // This throws instead of moving to a position the sheet was configured to skip.
        if (skipPartiallyExpanded) {
            throw IllegalStateException("Attempted to animate to partial expanded when skipPartiallyExpanded was enabled. Set skipPartiallyExpanded to false to use this function.".toString())
        }
        val target = BottomSheetValue.PartiallyExpanded
        if (confirmValueChange.invoke(target)) {
            animateTo(target, collapsedAnimation)
        }
    }

    suspend fun showSheet() {
        var target = BottomSheetValue.PartiallyExpanded
        val anchors = anchoredDraggableState.anchorMap()
        // When the current anchors have no PartiallyExpanded position, showSheet falls back to
        // Expanded, so it opens the sheet with either anchor set.
        if (!anchors.map.containsKey(target)) {
            target = BottomSheetValue.Expanded
        }
        if (confirmValueChange.invoke(target)) {
            animateTo(target, expandedAnimation)
        }
    }
}
