/*
 * Composes an icon-and-label field row by emitting layout nodes by hand. The outer node has
 * vertical padding, goes through withShape, and holds a leading icon, a label row and a trailing
 * icon. Its measure policy is an IconLabelState that is remembered in the composition, and each
 * child is tagged with a layoutId string. Both icons are wrapped in animated visibility, with
 * enter and exit transitions built from four motion specs read through the composer. The label row
 * hosts the caller's labelSlot content.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
package com.bellavia

import androidx.compose.runtime.internal.ComposableLambda as ComposableContent3
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.layout.layoutId

class IconTextFieldSlots(
    val verticalPadding: Float,
    val shape: SizeProvider,
    val leadingIconColor: Long,
    val labelSlot: ComposableContent3,
    val trailingIconColor: Long,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, intValue: Int) {
        // Compose skip check: low bits equal to 2 mean no parameter changed, so the whole group is
        // skipped when the composer is also skipping, and any other value recomposes.
        if ((intValue and 3) != 2 || !composer.skipping) {
            val slowEffects = MotionSpecs.specFor(EffectSpecs.SlowEffects, composer)
            val fastEffects = MotionSpecs.specFor(EffectSpecs.FastEffects, composer)
            val fastSpatial = MotionSpecs.specFor(EffectSpecs.FastSpatial, composer)
            val defaultEffects = MotionSpecs.specFor(EffectSpecs.DefaultEffects, composer)
            val verticalPadding = this.verticalPadding
            val base = Modifier
            val modifier = ModifierExtensions.withShape(
                PaddingModifiers.paddingDefault(base, 0.0f, verticalPadding, 1),
                this.shape,
            )
            // Composer.Empty marks an unfilled slot, so IconLabelState is created only on first
            // composition and the same instance is reused on every recomposition.
            var remembered = composer.rememberedValue()
            if (remembered === Composer.Empty) {
                remembered = IconLabelState()
                composer.updateRememberedValue(remembered)
            }
            val state = remembered as IconLabelState
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materialize(modifier)
            val factory = ComposeUiNode.Constructor
            // Emitting a node requires an applier, so the call fails before any node is started
            // when there is none.
            if (composer.applier == null) {
                invalidApplier()
                throw NullPointerException()
            }
            // This node stays open until the final endNode, so the icons and label row emitted in
            // between become its children.
            composer.startReusableNode()
            // A new node is created only while inserting; on recomposition the existing node is
            // reused and only the updaters below change it.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composer).set(state, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(localMap, setLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written on insertion, or when the stored value differs from the
            // current hash, which avoids a redundant update.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                KeyHashUpdater.update(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer).set(materialized, setModifier)

            // The layoutId tags allow a parent measure policy to pick children out by name.
            val leadingModifier = base.layoutId("leadingIcon")
            val leadingAlignment = Alignments.leadingEdge
            AnimatedVisibilities.visible(
                false,
                leadingModifier,
                Transitions.expand(fastSpatial, leadingAlignment).plus(Transitions.appear(slowEffects, 2)),
                Transitions.shrink(defaultEffects, leadingAlignment).plus(Transitions.disappear(fastEffects, 2)),
                null,
                composableLambda(composer, 687705959, true, ColoredContent(this.leadingIconColor, 14)),
                composer,
                196656,
                16,
            )

            // The label row gets LabelSpacing.width as its minimum width and its own Row measure
            // policy, and it is emitted with the same node sequence as the outer node.
            val labelModifier = ModifierExtensions.widthInDefault(base.layoutId("label"), LabelSpacing.width, 0.0f, 2)
            val rowPolicy = RowPolicies.measurePolicy(Arrangement.Start, Alignments.rowAlignment, composer, 54)
            val rowKeyHash = composer.compoundKeyHash
            val rowLocalMap = composer.currentCompositionLocalMap
            val rowModifier = composer.materialize(labelModifier)
            if (composer.applier == null) {
                invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(rowLocalMap, setLocals)
            if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                KeyHashUpdater.update(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(rowModifier, setModifier)
            // The label content is composed while the row node is open, so it becomes the row's
            // child before endNode closes the row.
            this.labelSlot.invoke(composer, 0)
            composer.endNode()

            val trailingModifier = base.layoutId("trailingIcon")
            val trailingAlignment = Alignments.trailingEdge
            AnimatedVisibilities.visible(
                false,
                trailingModifier,
                Transitions.expand(fastSpatial, trailingAlignment).plus(Transitions.appear(slowEffects, 2)),
                Transitions.shrink(defaultEffects, trailingAlignment).plus(Transitions.disappear(fastEffects, 2)),
                null,
                composableLambda(composer, 1905252304, true, ColoredContent(this.trailingIconColor, 15)),
                composer,
                196656,
                16,
            )
            // Closes the outer node.
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
