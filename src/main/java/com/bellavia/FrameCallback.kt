/*
 * Forwards each frame time to AnimationRunner.runFrame with fixed arguments.
 */
package com.bellavia

import kotlin.jvm.internal.Ref

internal class FrameCallback(
    val holder: Ref.ObjectRef<Any?>,
    val density: Float,
    val paint: FrameAnimation,
    val shader: Animatable2,
    val action: (Long) -> Unit) : (Long) -> Unit {

    override fun invoke(value: Long) {
        // holder must hold a StateConsumer by then; otherwise this throws.
        AnimationRunner.runFrame(holder.element!! as StateConsumer, value, density, paint, shader, action)
    }
}
