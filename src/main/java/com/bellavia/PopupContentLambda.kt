/*
 * Builds a popup's composable content in two stages, chosen by variant. Variant 1 composes an
 * outer layer around a variant-0 instance that shares the layout and content state. Variant 0
 * emits one layout node whose children come from the content lambda stored in contentState. The
 * node's modifier adds popup semantics and a positioned callback tied to the PopupLayout. It also
 * sets alpha 0 until the layout can calculate its position, so the popup stays invisible until
 * then. Remembered slots are read in a fixed order (semantics block, positioned callback, measure
 * policy), and that order must stay the same across compositions.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.bellavia

import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.materialize
import androidx.compose.ui.Modifier
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.Updater
import androidx.compose.runtime.Composer
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.window.PopupLayout
import kotlin.jvm.internal.Lambda

class PopupContentLambda(
    @JvmField val layout: PopupLayout,
    @JvmField val contentState: MutableValueState,
    // 0 lays out the popup content, 1 wraps it in the popup composition locals
    @JvmField val variant: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val variant = this.variant
        val contentState = this.contentState
        val layout = this.layout
        when (variant) {
            0 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                // The low two bits of changed equal 2 when the inputs are unchanged; together with
                // composer.skipping, this lets recomposition jump to the group end.
                if (((changed and 3) != 2 || !composer.skipping)) {
                    var semanticsBlock = composer.rememberedValue()
                    val empty = Composer.Empty
                    // The semantics block and the measure policy depend on no input, so they are
                    // stored once on first composition.
                    if (semanticsBlock === empty) {
                        semanticsBlock = SharedLambdas.popupSemantics
                        composer.updateRememberedValue(semanticsBlock)
                    }
                    val function = semanticsBlock as Function1<*, *>
                    val semantics = SemanticsModifiers.semantics(Modifier, false, function)
                    val layoutChanged = composer.changedInstance(layout)
                    var onPositioned = composer.rememberedValue()
                    // The positioned callback is rebuilt whenever the PopupLayout instance
                    // changes, so it always reports to the current layout.
                    if (layoutChanged || onPositioned === empty) {
                        onPositioned = PopupLayoutLambda(layout, 1)
                        composer.updateRememberedValue(onPositioned)
                    }
                    // Alpha is 1 only once layout.canCalculatePosition is true; before that, the
                    // content is composed but drawn fully transparent.
                    val modifier = AlphaModifiers.alpha(
                        ComposeModifiers.onPositioned(semantics, onPositioned as Function1<*, *>),
                        if (layout.canCalculatePosition) 1.0f else 0.0f
                    )
                    val popupKey = PopupLocals.popupKey
                    // Content is read from the state on every pass, so new content recomposes into
                    // the same node.
                    val content = contentState.value as Function2<Any?, Any?, Any?>
                    var policy = composer.rememberedValue()
                    if (policy === empty) {
                        policy = PopupMeasurePolicy.INSTANCE
                        composer.updateRememberedValue(policy)
                    }
                    val measurePolicy = policy as MeasurePolicy
                    // The key hash, composition locals and materialized modifier are gathered
                    // before the node starts, then pushed onto it through the Updater setters
                    // below.
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    // A new node is created when inserting and the existing one is reused
                    // otherwise; endNode closes it after the content has emitted its children.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    // Updater.set applies a value to the node only when inserting or when the
                    // value differs from the one last set.
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    content.invoke(composer, 0)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                if (((changed and 3) != 2 || !composer.skipping)) {
                    // Variant 1 passes PopupLocals.insidePopup, set up with true, to
                    // LocalProviders.provide, and uses a new variant-0 instance under a fixed key
                    // as the inner content.
                    LocalProviders.provide(
                        PopupLocals.insidePopup.a(true),
                        androidx.compose.runtime.internal.b(1022273628, PopupContentLambda(layout, contentState, 0), composer),
                        composer,
                        56
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
