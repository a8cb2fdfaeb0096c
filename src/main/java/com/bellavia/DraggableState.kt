/*
 * Drag state that passes each delta to onDelta and reports activity from draggingState. execute
 * runs the block in a new coroutine scope through SwitchingSuspendLambda, passing this state, the
 * mode and the block.
 */
package com.bellavia

import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.coroutineScope

class DraggableState(
    val onDelta: (Float) -> Float
) : Renderer2 {

    val dragScope: DraggableDragScope = DraggableDragScope(this)

    val scrollMutex: ScopeRegistry = ScopeRegistry()

    val draggingState: ComposeState<Boolean> = mutableStateOf(value = false)

    val hasDragStarted: ComposeState<Boolean> = mutableStateOf(value = false)

    val hasDragStopped: ComposeState<Boolean> = mutableStateOf(value = false)

    override val isActive: Boolean
        get() = draggingState.value

    /**
     * The result is exactly what onDelta returns, with no clamping here.
     */
    override fun scale(delta: Float): Float {
        return onDelta.invoke(delta)
    }

    override suspend fun execute(unit: KeyboardInputMode, block: Function2<*, *, *>) {
        coroutineScope(
            block = SwitchingSuspendLambda(this, unit, block, null, 3)
        )
    }
}
