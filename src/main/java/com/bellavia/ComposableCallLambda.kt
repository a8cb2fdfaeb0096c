@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda
import androidx.compose.animation.ExitTransition as ComposeStyleState
import androidx.compose.animation.EnterTransition as ComposeLayoutState
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

class ComposableCallLambda(
    val enabled: Boolean,
    val modifier: Modifier,
    val colors: ComposeLayoutState,
    val shape: ComposeStyleState,
    val label: String,
    val content: Function3<*, *, *, *>,
    val changedFlags: Int,
    val defaultFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * The incoming changed value is ignored; the stored flags with bit 0 set are passed on so the
     * content recomposes.
     */
    override fun invoke(composer: Composer, changed: Int) {
        val i = updateChangedFlags(changedFlags or 1)
        // AnimatedVisibility(visible, modifier, enter, exit, label, content) with this composer
        // and the flags; the defaults mask is the compiler's own for the call.
        @Suppress("UNCHECKED_CAST")
        val call: @Composable () -> Unit = {
            AnimatedVisibility(enabled, modifier, colors, shape, label, content as @Composable AnimatedVisibilityScope.() -> Unit)
        }
        @Suppress("UNCHECKED_CAST")
        (call as (Composer, Int) -> Unit)(composer, i)
    }
}
