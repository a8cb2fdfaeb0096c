/*
 * Wraps a call to AnimatedVisibilities.visible as a Composer function, so the call can be made
 * again later with the same captured arguments. invoke ignores its incoming changed value. It
 * passes the stored changedFlags, with the lowest bit set and run through updateChangedFlags, and
 * defaultFlags unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.EnterTransition

class ComposableCallLambda(
    val enabled: Boolean,
    val modifier: Modifier,
    val colors: EnterTransition,
    val shape: ExitTransition,
    val label: String,
    val content: Function3<*, *, *, *>,
    val changedFlags: Int,
    val defaultFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        val i = updateChangedFlags(changedFlags or 1)
        AnimatedVisibilities.visible(
            enabled,
            modifier,
            colors,
            shape,
            label,
            content,
            composer,
            i,
            defaultFlags
        )
    }
}
