/*
 * Wraps a Renderer2 and forwards everything except the two default flags. Those are read from
 * holders built by d.e from StateCheck over the same offset state, with selectors 0 and 1, and
 * cast to Boolean on each read.
 */
package com.bellavia

import androidx.compose.runtime.d

class NestedScrollDelegate(
    val delegate: Renderer2,
    offsetState: ScrollOffsetState2
) : Renderer2 by delegate {

    val backwardState: DerivedStateHolder =
        d.e(StateCheck(offsetState, 0))

    val forwardState: DerivedStateHolder =
        d.e(StateCheck(offsetState, 1))

    override val isVisibleByDefault: Boolean
        get() = backwardState.value as Boolean

    override val isEnabledByDefault: Boolean
        get() = forwardState.value as Boolean
}
