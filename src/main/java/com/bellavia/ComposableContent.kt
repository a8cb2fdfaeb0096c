/*
 * Acts as a two-argument composable lambda whose body depends on mode, which is set by the
 * constructor that built it. Mode 0 keeps a layout state from the factory, an exit transition, a
 * target-state modifier and three derived lambdas in the composer's slot table. It then renders
 * ChipItem with a composable child built from the item list, key, scope and content. Mode 1 passes
 * its six stored values straight to ComposeRouteContent.render. The fields are untyped and shared
 * by both modes, so each branch casts them back to the types its constructor took.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.bellavia

import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import kotlin.Function
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda
import androidx.lifecycle.ViewModelLazy
import androidx.compose.animation.ExitTransition as ComposeStyleState

class ComposableContent : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke: 0 from the first constructor, 1 from the second.
     */
    val mode: Int
    val target: Any?
    val key: Any?
    val factory: Function1<*, *>
    val scope: Any?
    val items: Any?
    val content: Function<*>

    /**
     * Builds mode 0; super(2) declares an arity of two, which matches invoke's composer and flags
     * arguments.
     */
    constructor(
        host: ComposeContentHost,
        key: Any?,
        factory: Function1<*, *>,
        scope: ContentScope,
        items: SnapshotStateList<*>,
        content: Function4<*, *, *, *, *>,
    ) : super(2) {
        this.mode = 0
        this.target = host
        this.key = key
        this.factory = factory
        this.scope = scope
        this.items = items
        this.content = content
    }

    /**
     * Builds mode 1 and stores each argument in one of the generic fields; the trailing i is not
     * stored anywhere.
     */
    constructor(
        viewModelLazy: ViewModelLazy<*>,
        modifierHolder: ComposeModifierHolder,
        firstLambda: InAppWebViewLambda,
        firstCleanup: DetachCleanupLambda,
        secondCleanup: DetachCleanupLambda,
        secondLambda: InAppWebViewLambda,
        i: Int,
    ) : super(2) {
        this.mode = 1
        this.target = viewModelLazy
        this.key = modifierHolder
        this.factory = firstLambda
        this.scope = firstCleanup
        this.items = secondCleanup
        this.content = secondLambda
    }

    override fun invoke(composerArg: Any?, flags: Any?): Any {
        when (this.mode) {
            0 -> {
                val composableContentCallback = composerArg as Composer
                val intValue = (flags as Number).toInt()
                val scopeInstance = this.scope as ContentScope
                val composeContentHost = this.target as ComposeContentHost
                // Compose passes change bits in flags. When the low two bits equal 2 and the
                // composer is skipping, nothing has changed and the body jumps to the group end.
                // For example, flags 6 gives 6 and 3 = 2, so the body is skipped if the composer
                // is skipping.
                if (intValue and 3 != 2 || !composableContentCallback.skipping) {
                    // rememberedValue hands back slots in call order, so the remember steps below
                    // must keep their sequence or each would read another's stored value.
                    var inputMode = composableContentCallback.rememberedValue()
                    @Suppress("UNCHECKED_CAST")
                    val inputMode2 = this.factory as Function1<Any?, Any?>
                    // The factory runs only on first composition; later passes reuse the stored
                    // holder.
                    if (inputMode === Composer.Empty) {
                        inputMode = inputMode2.invoke(scopeInstance) as LayoutStateHolder
                        composableContentCallback.updateRememberedValue(inputMode)
                    }
                    val layoutState = inputMode as LayoutStateHolder
                    val segment = composeContentHost.segment()
                    val targetState = composeContentHost.targetState
                    val currentTarget = segment.targetValue()
                    val obj2 = this.key
                    // Tracks whether the segment's target equals key; when that result flips, the
                    // exit transition below is computed again.
                    val subscribe = composableContentCallback.changed(currentTarget == obj2)
                    var inputMode3 = composableContentCallback.rememberedValue()
                    if (subscribe || inputMode3 === Composer.Empty) {
                        // A matching target gets no exit transition; otherwise the factory builds
                        // a fresh holder, and its second value supplies the transition.
                        inputMode3 = if (composeContentHost.segment().targetValue() == obj2) ComposeStyleState.NONE else (inputMode2.invoke(scopeInstance) as LayoutStateHolder).second
                        composableContentCallback.updateRememberedValue(inputMode3)
                    }
                    val style = inputMode3 as ComposeStyleState
                    var inputMode4 = composableContentCallback.rememberedValue()
                    if (inputMode4 === Composer.Empty) {
                        // Created once from the initial match against the host's target state; its
                        // flag is refreshed on every pass further down.
                        inputMode4 = TargetStateModifier(obj2 == (targetState as MutableValueState).value)
                        composableContentCallback.updateRememberedValue(inputMode4)
                    }
                    val targetModifier = inputMode4 as TargetStateModifier
                    val firstState = layoutState.first
                    val equals = composableContentCallback.changedInstance(layoutState)
                    var inputMode5 = composableContentCallback.rememberedValue()
                    // Rebuilt whenever a different LayoutStateHolder instance is remembered.
                    if (equals || inputMode5 === Composer.Empty) {
                        inputMode5 = MeasureLambda(layoutState, 0)
                        composableContentCallback.updateRememberedValue(inputMode5)
                    }
                    val function = inputMode5 as Function3<*, *, *, *>
                    val layoutModifier = NullableIntUtilsKt.withLayout(Modifier, function)
                    val isTarget = obj2 == (targetState as MutableValueState).value
                    val isTargetState = targetModifier.isTargetState
                    (isTargetState as MutableValueState).value = isTarget
                    val modifier: Modifier = layoutModifier.then(targetModifier)
                    val host = this.target as ComposeContentHost
                    val equals2 = composableContentCallback.changedInstance(obj2)
                    var inputMode6 = composableContentCallback.rememberedValue()
                    // Rebuilt only when key is a different instance from the one seen last time.
                    if (equals2 || inputMode6 === Composer.Empty) {
                        inputMode6 = MultiCaseLambda(obj2, 7)
                        composableContentCallback.updateRememberedValue(inputMode6)
                    }
                    val function2 = inputMode6 as Function1<*, *>
                    val styleChanged = composableContentCallback.changed(style)
                    var inputMode7 = composableContentCallback.rememberedValue()
                    // Rebuilt when the exit transition changes.
                    if (styleChanged || inputMode7 === Composer.Empty) {
                        inputMode7 = StyleLambda(style, 3)
                        composableContentCallback.updateRememberedValue(inputMode7)
                    }
                    val function3 = inputMode7 as Function2<*, *, *>
                    // The child content is a restartable composable lambda over the item list,
                    // key, scope and content function, tied to this composer.
                    ChipItem.render(
                        host, function2, modifier, firstState, style, function3,
                        composableLambda(composableContentCallback, -143346359, true,
                            AnimatedVisibilityLambda(this.items as SnapshotStateList<*>, obj2, scopeInstance, this.content as Function4<*, *, *, *, *>)),
                        composableContentCallback, 12582912
                    )
                } else {
                    // Keeps the previous output when nothing changed.
                    composableContentCallback.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val composer = composerArg as Composer
                (flags as Number).toInt()
                // Passes the stored values in constructor order, with change bits from
                // updateChangedFlags(65).
                ComposeRouteContent.render(
                    this.target as ViewModelLazy<*>,
                    this.key as ComposeModifierHolder,
                    this.factory as InAppWebViewLambda,
                    this.scope as DetachCleanupLambda,
                    this.items as DetachCleanupLambda,
                    this.content as InAppWebViewLambda,
                    composer, updateChangedFlags(65)
                )
                return Unit
            }
        }
    }
}
