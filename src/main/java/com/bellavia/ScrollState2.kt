/*
 * Holds a scroll position as a set of index values and hands drag handling to a DraggableState
 * driven by a LambdaDispatcher bound to this object. execute, isActive and scale all go through
 * that draggable state. The two boolean queries read derived states that BufferCondition computes
 * over this instance.
 */
package com.bellavia

import androidx.compose.runtime.d
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.flow.FlowCollector
import androidx.compose.runtime.saveable.Saver as SdkRegistryLock

class ScrollState2(
    i: Int,
) : Renderer2 {
    /**
     * Starts at the constructor's index; getCurrentValue reads it back.
     */
    val currentIndex = d.g(i)
    var dragProgress = 0f

    val previousIndex = d.g(0)
    val totalCount = d.g(0)
    val pendingScrolls = FlowCollector()
    val maxValue = d.g(Int.MAX_VALUE)

    val scrollableState = DraggableState(LambdaDispatcher(this, 1))

    val canScrollForwardState =
        d.e(BufferCondition(this, 0))

    val canScrollBackwardState =
        d.e(BufferCondition(this, 1))

    companion object {
        // Saver used to save and restore instances through saveable state, built from
        // IndexedLambda(8) and TaggedFunction1(13).
        val SAVER = SdkRegistryLock(IndexedLambda(8), TaggedFunction1(13))
    }

    override suspend fun execute(
        inputMode: KeyboardInputMode,
        function: Function2<*, *, *>,
    ) {
        scrollableState.execute(inputMode, function)
    }

    override fun isActive(): Boolean {
        return scrollableState.isActive()
    }

    /**
     * Reports the state built with BufferCondition(this, 1); isVisibleByDefault reports the one
     * built with index 0.
     */
    override fun isEnabledByDefault(): Boolean {
        return canScrollBackwardState.value as Boolean
    }

    override fun isVisibleByDefault(): Boolean {
        return canScrollForwardState.value as Boolean
    }

    override fun scale(f: Float): Float {
        return scrollableState.scale(f)
    }

    fun getCurrentValue(): Int {
        return currentIndex.getIntValue()
    }
}
