/*
 * Provides shared default animation specs and two helpers. animateDecay runs a decay block inside
 * the runner's mutation scope and turns the float that the block reports into an Offset.
 * withScrollModifier appends a ScrollNode to a modifier chain.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import androidx.compose.ui.Modifier

import kotlin.jvm.internal.Ref
import androidx.compose.ui.geometry.Offset as DurationMath

public object FlingUtils {
    public val defaultDecaySpec: TaggedFunction1 = TaggedFunction1(14)
    public val defaultSpringSpec: DefaultSpringSpec = DefaultSpringSpec()
    public val defaultTweenSpec: DefaultTweenSpec = DefaultTweenSpec()
    public val linearEasing: EasingCurve = EasingCurve(1)

    public suspend fun animateDecay(runner: ActionRunner, initial: Long): DurationMath {
        // The block gets this Ref so it can hand a float back; the Ref is read only after the
        // suspending mutate call has returned.
        val accumulated = Ref.FloatRef()
        val priority = MutationPriority.Default
        val block = DecayContinuation(runner, initial, accumulated, null)
        runner.mutate(priority, block)
        return DurationMath(runner.resolve(accumulated.element))
    }

    public fun withScrollModifier(
        modifier: Modifier,
        target: Renderer2,
        orientation: ScrollOrientation,
        enabled: Boolean,
        reverseDirection: Boolean,
        interactions: InteractionTracker,
        flags: Int
    ): Modifier {
        return modifier.then(ScrollNode(target, orientation, enabled, reverseDirection, null, interactions))
    }
}
