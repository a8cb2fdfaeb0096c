/*
 * Composable body for a selectable surface that emits one box layout node holding the given
 * content. It builds a modifier chain from the passed modifier, background color, shape, border,
 * shadow elevation and a selectable click handler with ripple indication. It then creates or
 * reuses a node and writes the measure policy, composition locals, key hash and modifier into it
 * before running the content inside. startReusableNode and endNode must stay paired around the
 * content.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import androidx.compose.ui.materialize
import androidx.compose.runtime.internal.ComposableLambda as ComposableContent3
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.selection.selectable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.runtime.invalidApplier

class SelectableComposable(
    private val `$modifier`: Modifier, private val `$shape`: mpd?, private val `$contentColor`: Long,
    private val `$elevation`: Float, private val `$border`: nl1?, private val `$isSelected`: Boolean,
    private val `$interactionSource`: gu9?, private val `$enabled`: Boolean,
    private val `$onClick`: Function0<Unit>,
    private val `$shadowElevation`: Float, private val `$content`: ComposableContent3
) : Function2<Composer, Int, Unit> {

    override operator fun invoke(composer: Composer, changed: Int) {
        val intValue = changed
        // The body runs unless the low two bits of changed equal 2 and the composer is skipping.
        // For example, changed 6 gives 6 and 3 = 2, so a skipping composer jumps to the group end
        // and keeps its earlier output.
        if ((intValue and 0x3 != 0x2 || !composer.skipping)) {
            val defaults = LayoutDefaults.INSTANCE
            val modifier = `$modifier`.then(DefaultModifierElement)
            val contentColor = SurfaceHelpers.backgroundColor(`$contentColor`, `$elevation`, composer)
            val density = composer.consume(CompositionLocals.density) as ni4
            val surfaceModifier: Modifier =
                SurfaceHelpers.applySurface(modifier, `$shape`, contentColor, `$border`, density.j0(`$shadowElevation`))
            val indication = IndicationFactory.rippleDefault(0.0f, 0x7, 0L, false)
            val selectableModifier =
                AbstractMapBase.decorate(surfaceModifier.selectable(selected = `$isSelected`, interactionSource = `$interactionSource`, indication = indication, enabled = `$enabled`, role = null, onClick = `$onClick`))
            // A Box policy aligned to the top start that passes minimum constraints on to the
            // content.
            val policy: MeasurePolicy = maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, true)
            val keyHash = composer.compoundKeyHash
            val locals = composer.currentCompositionLocalMap
            val materialized = composer.materialize(selectableModifier)
            val factory = ComposeUiNode.Constructor
            if (composer.applier == null) {
                invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            // A new node is created on first insertion; on recomposition the existing node is
            // reused.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            BreakIteratorUtils.update(composer, policy, ComposeUiNode.SetMeasurePolicy)
            BreakIteratorUtils.update(composer, locals, ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written only on insertion or when the remembered value differs from
            // the current hash.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                ViewUtils2.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            BreakIteratorUtils.update(composer, materialized, ComposeUiNode.SetModifier)
            val content = `$content`
            // The content runs between the node calls, so whatever it emits becomes children of
            // this node.
            content.invoke(composer, 0x0)
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
    }

}
