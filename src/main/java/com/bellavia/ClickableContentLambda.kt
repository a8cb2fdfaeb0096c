@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
package com.bellavia

import androidx.compose.ui.graphics.Color as ColorTokens3
import androidx.compose.runtime.internal.ComposableLambda as ComposableContent3
import com.bellavia.ViewUtils2 as ArgsUtil

import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy

class ClickableContentLambda : Function2<Composer, Int, Unit> {
    @JvmField val modifier: Modifier
    @JvmField val participant: MeasureFactory
    @JvmField val containerColor: Long
    @JvmField val widthDp: Float
    @JvmField val heightDp: Float
    @JvmField val shape: ViewBindingListAdapter
    @JvmField val enabled: Boolean
    @JvmField val onClick: Function0<Unit>
    @JvmField val content: ComposableContent3

    constructor(modifier: Modifier, participant: MeasureFactory, containerColor: Long, widthDp: Float, heightDp: Float, shape: ViewBindingListAdapter, enabled: Boolean, onClick: Function0<Unit>, content: ComposableContent3) {
        this.modifier = modifier
        this.participant = participant
        this.containerColor = containerColor
        this.widthDp = widthDp
        this.heightDp = heightDp
        this.shape = shape
        this.enabled = enabled
        this.onClick = onClick
        this.content = content
    }

    /**
     * Composable body: skips when the changed bits show inputs are unchanged and the composer
     * allows skipping.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Bit 0 of changed forces recomposition; a low two bits value of 2 means no parameter
        // changed.
        if (!((changed and 3) != 2 || !composer.skipping)) {
            composer.skipToGroupEnd()
            return
        }
        val elevationLocal = ElevationLocals.absolute
        val borderModifier: TouchTargetModifier = TouchTargetModifier.INSTANCE
        val modifierWithBorder: Modifier = modifier.then(borderModifier)
        val density = composer.consume(OverlayLocals.elevationOverlay) as SurfaceOverlay
        // Surface color is adjusted for the elevation overlay using widthDp as the elevation.
        val borderColor: Long = SurfaceModifiers.surfaceColor(containerColor,density,widthDp,composer)
        val modifierWithBorderColor: Modifier = SurfaceModifiers.surface(heightDp,borderColor,modifierWithBorder,participant)
        val defaultRipple = Ripples.DEFAULT_FACTORY
        val unspecified: ColorTokens3 = ColorTokens3.Unspecified
        // NaN radius and unspecified color match the defaults, so the shared default ripple is
        // reused instead of allocating a new indication.
        val indication = if (qs4.b(Float.NaN, Float.NaN) && unspecified == unspecified) Ripples.DEFAULT else RippleIndication(unspecified,true)
        // Clicks go through the clickable modifier; when enabled is false the surface ignores
        // taps.
        val clickableModifier: Modifier = modifierWithBorderColor.clickable(interactionSource = shape, indication = indication, enabled = enabled, onClick = onClick)
        // Content is stacked at the top left, and the box propagates its minimum constraints.
        val box: MeasurePolicy = BoxDefaults.getMeasurePolicy(ExtrasColors.TOP_LEFT,true)
        val density2 = composer.compoundKeyHash
        val compositionLocalMap = composer.currentCompositionLocalMap
        val elements = composer.materialize(clickableModifier)
        val composeUiNode2 = ComposeUiNode.Constructor
        // A node can only be emitted with an applier present; without one composition cannot
        // continue.
        if (composer.applier == null) {
            CoroutineLauncher2.invalidApplier()
            throw NullPointerException()
        }
        composer.startReusableNode()
        // On first composition a new layout node is created; otherwise the existing node is
        // reused.
        if (composer.inserting) {
            composer.createNode(composeUiNode2)
        } else {
            composer.useNode()
        }
        BreakIteratorUtils.setValue(composer,box,ComposeUiNode.SetMeasurePolicy)
        BreakIteratorUtils.setValue(composer,compositionLocalMap,ComposeUiNode.SetResolvedCompositionLocals)
        val composeUiNode3 = ComposeUiNode.SetCompositeKeyHash
        // The key hash is written only when inserting or when it differs from the stored one.
        if (composer.inserting || composer.rememberedValue() != density2) {
            ArgsUtil.applyKeyHash(density2,composer,density2,composeUiNode3)
        }
        BreakIteratorUtils.setValue(composer,elements,ComposeUiNode.SetModifier)
        val num = 0
        content.invoke(composer,num)
        // Closes the node opened above; every path that opens a node must reach this.
        composer.endNode()
    }


}
