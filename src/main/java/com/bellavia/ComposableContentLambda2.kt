/*
 * Wraps one of three composable calls as a two-argument function taking a Composer and an int, so
 * the stored arguments can be replayed against a given Composer. The kind fixed at construction
 * picks the call, and the three stored arguments are cast to that call's parameter types, so a
 * kind that does not match its arguments throws ClassCastException.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import androidx.compose.runtime.updateChangedFlags

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.animation.core.MutableTransitionState as MutableStateSlot
import androidx.compose.ui.window.DialogProperties as WindowProperties
import androidx.compose.ui.layout.SubcomposeLayoutState as SubcomposeHost
import kotlin.jvm.internal.Lambda

class ComposableContentLambda2(
    @JvmField val active: Any?,
    @JvmField val label: Any?,
    @JvmField val onClick: Any?,
    @JvmField val changed: Int,
    @JvmField val kind: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The Composer comes from the first argument; the second is converted to Int and then
        // discarded, and the stored changed flags are used instead.
        val composer = p1 as Composer
        (p2 as Number).toInt()
        // Every branch ORs 1 into the stored changed flags before passing them through
        // updateChangedFlags, and any kind other than 0 or 1 goes to subcomposeLayout.
        return when (this.kind) {
            0 -> {
                ComposeWindows.dialog(
                    this.active as Function0<Unit>,
                    this.label as WindowProperties,
                    this.onClick as Function2<Composer, Int, Unit>,
                    composer,
                    updateChangedFlags(this.changed or 1)
                )
                Unit
            }
            1 -> {
                LifecycleContent.Content(
                    this.active as MutableStateSlot<*>,
                    this.label as ComposeModifierHolder,
                    this.onClick as ComposeCallbackState,
                    composer,
                    updateChangedFlags(this.changed or 1)
                )
                Unit
            }
            else -> {
                ComposeWindows.subcomposeLayout(
                    this.active as SubcomposeHost,
                    this.label as Modifier,
                    this.onClick as Function2<Composer, Int, Unit>,
                    composer,
                    updateChangedFlags(this.changed or 1)
                )
                Unit
            }
        }
    }
}
