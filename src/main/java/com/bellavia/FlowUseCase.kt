package com.bellavia

import kotlinx.coroutines.flow.Flow

/**
 * One step of the app's logic that hands its caller a stream: a subclass builds the flow in
 * createFlow, and callers call observe with the parameter and collect what it emits.
 */
abstract class FlowUseCase<in P> {
    protected abstract fun createFlow(params: P): Flow<Any?>

    fun observe(params: P): Flow<Any?> = createFlow(params)
}

/** The stream of a use case that takes no parameter: observe(Unit). */
fun FlowUseCase<Unit>.asFlow(): Flow<Any?> = observe(Unit)
