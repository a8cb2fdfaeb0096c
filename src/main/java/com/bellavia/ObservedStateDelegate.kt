/*
 * Exposes an animated value as readable state: each getValue takes the parent's current pair and
 * pushes the selected first element with the transformed MotionSpec into source. When the parent
 * updates both, the selection from the second element is pushed too. It then returns source's
 * current state value.
 */
package com.bellavia

import androidx.compose.runtime.MutableState as LazyState
import kotlin.jvm.functions.Function1

class ObservedStateDelegate(
    val holder: LazyStateHolder,
    val source: AnimatedValueState,
    var transform: Function1<PairLike, Any?>,
    var selector: Function1<Any?, Any?>,
) : ComposeState {
    fun applyState(state: PairLike) {
        val target = selector.invoke(state.first())
        val updatesBoth = holder.parent.isUpdatingBoth()
        if (updatesBoth) {
            source.updateBothValues(selector.invoke(state.second()), target, transform.invoke(state) as MotionSpec?)
            return
        }
        source.updateValue(target, transform.invoke(state) as MotionSpec?)
    }
    override fun getValue(): Any? {
        applyState(holder.parent.currentPair())
        return (source.currentState as LazyState<Any?>).value
    }
}
