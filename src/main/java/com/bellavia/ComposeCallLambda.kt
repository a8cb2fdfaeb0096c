/*
 * Stores the arguments of one of three animated or route composables and, when invoked with a
 * composer, calls that composable again with them. Each constructor fixes kind and spreads its
 * arguments over the shared slots first through fifth, and invoke reads the slots back with casts
 * chosen by kind. The changed flags stored at construction, not the ones passed to invoke, are
 * forwarded with their lowest bit set.
 */
package com.bellavia

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import androidx.compose.animation.ExitTransition as ComposeStyleState
import androidx.compose.animation.EnterTransition as ComposeLayoutState
import androidx.compose.animation.core.Transition as ComposeContentHost
import androidx.compose.animation.core.MutableTransitionState as MutableStateSlot
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment

class ComposeCallLambda : Lambda<Unit>, Function2<Composer, Int, Unit> {
    /**
     * 0 calls AnimatedContents.animated, 1 calls AnimatedVisibilities.visible, and any other value
     * calls ComposeRouteContent.render; only the constructors set it, to 0, 1 or 2.
     */
    private val kind: Int
    private val first: Any?
    private val callback: Function1<*, *>
    /**
     * The second through fifth slots change meaning with kind. For example, third holds the
     * alignment for kind 0, the style state for kind 1 and the action for kind 2. Each constructor
     * and its matching invoke branch must agree, or the cast throws ClassCastException.
     */
    private val second: Any?
    private val third: Any?
    private val fourth: Any?
    private val fifth: Function<*>
    /**
     * Captured once, so every invoke forwards the same bitmask.
     */
    private val changedFlags: Int

    constructor(
        stateSlot: MutableStateSlot<*>,
        modifierHolder: ComposeModifierHolder,
        callbackState: ComposeCallbackState,
        callback: Function1<*, *>,
        action: Function0<*>,
        cleanup: DetachCleanupLambda,
        changed: Int
    ) : super(2) {
        // Kind 2 stores the callback state in fourth and the action in third, which is the slot
        // order the else branch of invoke casts.
        this.kind = 2
        this.first = stateSlot
        this.second = modifierHolder
        this.fourth = callbackState
        this.callback = callback
        this.third = action
        this.fifth = cleanup
        this.changedFlags = changed
    }

    constructor(
        host: ComposeContentHost<*>,
        modifier: Modifier,
        callback: Function1<*, *>,
        alignment: Alignment,
        secondCallback: Function1<*, *>,
        content: Function4<*, *, *, *, *>,
        changed: Int
    ) : super(2) {
        this.kind = 0
        this.first = host
        this.second = modifier
        this.callback = callback
        this.third = alignment
        this.fourth = secondCallback
        this.fifth = content
        this.changedFlags = changed
    }

    constructor(
        host: ComposeContentHost<*>,
        callback: Function1<*, *>,
        modifier: Modifier,
        layoutState: ComposeLayoutState,
        styleState: ComposeStyleState,
        content: Function3<*, *, *, *>,
        changed: Int
    ) : super(2) {
        // The style state goes in third and the layout state in fourth, the reverse of their
        // parameter order. The kind 1 branch passes fourth before third to restore that order.
        this.kind = 1
        this.first = host
        this.callback = callback
        this.second = modifier
        this.fourth = layoutState
        this.third = styleState
        this.fifth = content
        this.changedFlags = changed
    }

    override fun invoke(composer: Composer, changed: Int) {
        when (this.kind) {
            0 -> AnimatedContents.animated(
                this.first as ComposeContentHost<*>,
                this.second as Modifier,
                this.callback,
                this.third as Alignment,
                this.fourth as Function1<*, *>,
                this.fifth as Function4<*, *, *, *, *>,
                composer,
                updateChangedFlags(this.changedFlags or 1)
            )
            1 -> AnimatedVisibilities.visible(
                this.first as ComposeContentHost<*>,
                this.callback,
                this.second as Modifier,
                this.fourth as ComposeLayoutState,
                this.third as ComposeStyleState,
                this.fifth as Function3<*, *, *, *>,
                composer,
                updateChangedFlags(this.changedFlags or 1)
            )
            else -> ComposeRouteContent.render(
                this.first as MutableStateSlot<*>,
                this.second as ComposeModifierHolder,
                this.fourth as ComposeCallbackState,
                this.callback,
                this.third as Function0<*>,
                this.fifth as DetachCleanupLambda,
                composer,
                updateChangedFlags(this.changedFlags or 1)
            )
        }
    }
}
