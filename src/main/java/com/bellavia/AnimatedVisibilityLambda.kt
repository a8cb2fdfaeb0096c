/*
 * Packs two different composable content lambdas into one three-argument function object, and the
 * constructor used decides which one runs by setting kind. Kind 0 registers a disposable effect
 * for an animated-visibility scope, stores that scope's transition in the root scope's
 * valuesByState under the target state, and then runs the content lambda with a remembered
 * ContentScope. Kind 1 reads the current orientation, picks the popup spec's landscape or portrait
 * offset, and shows a popup through Popups.showPopup with a remembered dismiss lambda. Both
 * branches take the scope, the Composer and the changed-bits int, and both return Unit.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package com.bellavia

import android.content.res.Configuration
import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlin.jvm.internal.Lambda

class AnimatedVisibilityLambda : Lambda<Any?>, Function3<Any?, Any?, Any?, Any?> {
    /**
     * Kind 0 is set by the list constructor and kind 1 by the popup constructor; invoke sends
     * every value except 0 to the popup branch.
     */
    val kind: Int
    /**
     * The next four fields hold different types for each kind. For kind 0 they are the state list,
     * the target, the root scope and the content lambda; for kind 1 they are the anchor, the spec,
     * the dismiss action and the popup action. invoke casts them back, so a field's type must
     * match kind or a ClassCastException follows.
     */
    val host: Any?
    val state: Any?
    val scope: Any?
    val content: Function<*>

    constructor(
        list: SnapshotStateList<*>,
        state: Any?,
        scope: ContentTransitionScope,
        content: Function4<*, *, *, *, *>
    ) : super(3) {
        kind = 0
        host = list
        this.state = state
        this.scope = scope
        this.content = content
    }

    /**
     * The flags argument is accepted here but never stored, so invoke cannot see it.
     */
    constructor(
        anchor: PopupAnchor,
        spec: PopupLayoutSpec,
        dismiss: ActionLambda,
        flags: Int,
        action: PopupAction
    ) : super(3) {
        kind = 1
        host = anchor
        state = spec
        scope = dismiss
        content = action
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                // p1 must be an AnimatedVisibilityScope, p2 the Composer and p3 a Number holding
                // the changed bits.
                val visibilityScope = p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                val list = host as SnapshotStateList<*>
                val rootScope = scope as ContentTransitionScope
                // When neither bit of mask 6 is set, the caller has not said whether the scope
                // changed, so the composer is asked: 4 means changed and 2 means unchanged. Bit 8
                // chooses changedInstance over changed.
                if ((changed and 6) == 0) {
                    changed = changed or if (if ((changed and 8) == 0) composer.changed(visibilityScope) else composer.changedInstance(visibilityScope)) 4 else 2
                }
                // The body is skipped only when changed masked with 0x13 equals 18 (bit 16 and bit
                // 2 set, bit 1 clear) and the composer is skipping. For example, changed = 18
                // while skipping goes to skipToGroupEnd, while changed = 22 recomposes.
                if ((changed and 0x13) != 18 || !composer.skipping) {
                    val target = state
                    val invalid = composer.changed(list) or composer.changedInstance(target) or composer.changedInstance(rootScope)
                    var effect = composer.rememberedValue()
                    val empty = Composer.Empty
                    // The effect lambda is rebuilt when the list, target or root scope changed, or
                    // on first composition when the slot still holds Composer.Empty.
                    if (invalid || effect == empty) {
                        effect = ContentEffectLambda(list, target, rootScope, 1)
                        composer.updateRememberedValue(effect)
                    }
                    Effects.disposableEffect(visibilityScope, effect as Function1<Any?, Any?>, composer)
                    // Requires the scope to be an AnimatedVisibilityScopeImpl; any other
                    // implementation throws ClassCastException here.
                    rootScope.valuesByState.set(target, (visibilityScope as AnimatedVisibilityScopeImpl).transition)
                    var contentScope = composer.rememberedValue()
                    // This second remembered slot is created once and reused on every later
                    // recomposition, because it is not keyed on any input.
                    if (contentScope == empty) {
                        contentScope = ContentScope()
                        composer.updateRememberedValue(contentScope)
                    }
                    (content as Function4<Any?, Any?, Any?, Any?, Any?>).invoke(contentScope as ContentScope, target, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                (p3 as Number).toInt()
                val orientation = (composer.consume(ConfigurationLocals.configuration) as Configuration).orientation
                val anchor = host as PopupAnchor
                val spec = state as PopupLayoutSpec
                val shape = spec.shape as PopupShape
                // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE. Landscape uses
                // landscapeOffset, and every other value, including undefined, uses
                // portraitOffset.
                val offset = if (orientation == 2) spec.landscapeOffset else spec.portraitOffset
                val dismiss = scope as ActionLambda
                // The replaceable group gives the remembered dismiss wrapper its own slot, and the
                // wrapper is rebuilt only when dismiss changes.
                composer.startReplaceableGroup(1157296644)
                val invalid = composer.changed(dismiss)
                var onDismiss = composer.rememberedValue()
                if (invalid || onDismiss == Composer.Empty) {
                    onDismiss = ActionLambda(dismiss, 24)
                    composer.updateRememberedValue(onDismiss)
                }
                composer.endReplaceableGroup()
                Popups.showPopup(
                    anchor,
                    shape,
                    offset,
                    onDismiss as Function0<Unit>,
                    PopupContentLambda(spec, orientation, content as PopupAction),
                    composer,
                    8
                )
                return Unit
            }
        }
    }
}
