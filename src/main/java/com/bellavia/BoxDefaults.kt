/*
 * Supplies the pieces behind a Compose Box layout: measure policies for nine alignments, a
 * composable Box that emits a layout node, a placement helper and a remembered policy lookup. The
 * two policy maps are filled once when the object initialises and afterwards are only read.
 * rememberMeasurePolicy returns defaultPolicy for top-left without min-constraint propagation. In
 * every other case it keeps one BoxMeasurePolicy2 in the composition until its inputs change.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
package com.bellavia

import androidx.compose.ui.layout.Placeable.PlacementScope
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.Updater
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy

object BoxDefaults {

    val propagatingPolicies: MultiValueMapSource = _createPolicyMap(propagateMinConstraints = true)
    val nonPropagatingPolicies: MultiValueMapSource = _createPolicyMap(propagateMinConstraints = false)
    val defaultPolicy: BoxMeasurePolicy2 = BoxMeasurePolicy2(
        alignment = ExtrasColors.TOP_LEFT,
        propagateMinConstraints = false
    )

    val defaultValue: EmptyBoxPolicy = EmptyBoxPolicy.INSTANCE

    fun Box(modifier: Modifier, composer: Composer, changed: Int) {
        val restartComposer: Composer = composer.startRestartGroup(-211209833)
        // The low bits of changed describe the modifier, and when they say nothing,
        // composer.changed decides: 4 if it differs, 2 if it is equal. Example: changed 0 with the
        // same modifier gives dirty 2, and (2 and 3) == 2 lets a skipping composer skip the node.
        val dirty: Int = if ((changed and 6) == 0) {
            (if (restartComposer.changed(modifier)) 4 else 2) or changed
        } else {
            changed
        }
        if ((dirty and 3) != 2 || !restartComposer.skipping) {
            val hash: Int = restartComposer.compoundKeyHash.hashCode()
            val modifier2: Modifier = restartComposer.materialize(modifier)
            val local: CompositionLocalStore = restartComposer.currentCompositionLocalMap

            val factory: ComposeNodeInit = ComposeUiNode.Constructor
            // Without an applier the node cannot be emitted, so the error is reported and the call
            // aborts.
            if (restartComposer.applier == null) {
                CoroutineLauncher.reportInvalidApplier()
                throw NullPointerException()
            }
            restartComposer.startReusableNode()
            // On first composition the node is built from ComposeUiNode.Constructor; on
            // recomposition the existing node is reused.
            if (restartComposer.inserting) {
                restartComposer.createNode(factory)
            } else {
                restartComposer.useNode()
            }
            val setter: ComposableBlock = ComposeUiNode.SetMeasurePolicy
            // Updater.set runs the setter only when inserting or when the value differs from the
            // stored one, so unchanged properties cost nothing on recomposition.
            Updater<ComposeUiNode>(restartComposer).set(defaultValue, setter)
            Updater<ComposeUiNode>(restartComposer).set(local, ComposeUiNode.SetResolvedCompositionLocals)
            ComposerSetters.initialize(restartComposer, ComposeNodeConstants.initNode)
            Updater<ComposeUiNode>(restartComposer).set(modifier2, ComposeUiNode.SetModifier)
            Updater<ComposeUiNode>(restartComposer).set(hash, ComposeUiNode.SetCompositeKeyHash)
            restartComposer.endNode()
        } else {
            restartComposer.skipToGroupEnd()
        }
        val endRestartGroup: ScopeUpdateScope? = restartComposer.endRestartGroup()
        // A non-null scope means this group can be recomposed on its own; the registered lambda
        // captures modifier and changed for that restart.
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(ComposableLambda3(
                modifier,
                changed,
                2,
                0.toByte()
            ) as Function2<Composer, Int, Unit>)
        }
    }

    fun layoutBox(
        scope: PlacementScope,
        placeable: ScrollOffsetState,
        measurable: Measurable,
        layoutDirection: TextDirection,
        boxWidth: Int,
        boxHeight: Int,
        defaultAlignment: Alignment
    ) {
        // An alignment set in the child's parent data overrides the box default.
        val alignment: Alignment = (measurable.parentData() as? ParentData)?.alignment ?: defaultAlignment
        // Both sizes are packed as (first shl 32) or (second and 0xFFFFFFFF)
        val pack: Long = (placeable.clampedX.toLong() shl 32) or (placeable.clampedY.toLong() and 0xFFFFFFFFL)
        // Masking keeps a negative second value from filling the high half, so a height of -1
        // becomes 0xFFFFFFFF. Example: width 100 and height 50 pack to 429496729650.
        val pack1: Long = (boxWidth.toLong() shl 32) or (boxHeight.toLong() and 0xFFFFFFFFL)
        PlacementScope.place(
            scope,
            placeable,
            alignment.align(pack, pack1, layoutDirection)
        )
    }

    /**
     * Capacity 9 matches the nine alignment constants put below, and each gets its own policy with
     * the given flag.
     */
    fun _createPolicyMap(propagateMinConstraints: Boolean): MultiValueMapSource {
        val map = MultiValueMapSource(9)
        map.put(ExtrasColors.TOP_LEFT, BoxMeasurePolicy2(ExtrasColors.TOP_LEFT, propagateMinConstraints))
        map.put(ExtrasColors.TOP_CENTER, BoxMeasurePolicy2(ExtrasColors.TOP_CENTER, propagateMinConstraints))
        map.put(ExtrasColors.TOP_RIGHT, BoxMeasurePolicy2(ExtrasColors.TOP_RIGHT, propagateMinConstraints))
        map.put(ExtrasColors.CENTER_LEFT, BoxMeasurePolicy2(ExtrasColors.CENTER_LEFT, propagateMinConstraints))
        map.put(ExtrasColors.CENTER, BoxMeasurePolicy2(ExtrasColors.CENTER, propagateMinConstraints))
        map.put(ExtrasColors.CENTER_RIGHT, BoxMeasurePolicy2(ExtrasColors.CENTER_RIGHT, propagateMinConstraints))
        map.put(ExtrasColors.BOTTOM_LEFT, BoxMeasurePolicy2(ExtrasColors.BOTTOM_LEFT, propagateMinConstraints))
        map.put(ExtrasColors.BOTTOM_CENTER, BoxMeasurePolicy2(ExtrasColors.BOTTOM_CENTER, propagateMinConstraints))
        map.put(ExtrasColors.BOTTOM_RIGHT, BoxMeasurePolicy2(ExtrasColors.BOTTOM_RIGHT, propagateMinConstraints))
        return map
    }

    fun getMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy {
        val store = if (propagateMinConstraints) propagatingPolicies else nonPropagatingPolicies

        // Alignments outside the nine cached ones get a new, uncached policy on every call.
        val policy = store.get(alignment) as MeasurePolicy?
        return policy ?: BoxMeasurePolicy2(alignment, propagateMinConstraints)
    }

    fun rememberMeasurePolicy(
        alignment: Alignment,
        propagateMinConstraints: Boolean,
        composer: Composer,
        changed: Int
    ): BoxMeasurePolicy2 {
        // The shared default skips remembering but still opens and closes a replace group, so each
        // branch records a group under its own key.
        if (alignment == ExtrasColors.TOP_LEFT && !propagateMinConstraints) {
            composer.startReplaceGroup(244332343)
            composer.endReplaceGroup()
            return defaultPolicy
        }
        composer.startReplaceGroup(244380021)
        // Bits 0x6 of changed cover alignment and bits 0x30 cover propagateMinConstraints. Example
        // for alignment: 0 gives 6 > 4, so composer.changed is asked; 4 marks it changed outright;
        // 2 marks it equal and yields false.
        val required = ((changed and 0xE xor 0x6) > 0x4 && composer.changed(alignment)) || (changed and 0x6) == 4
        val required2 = ((changed and 0x70 xor 0x30) > 0x20 && composer.changed(propagateMinConstraints)) ||
                (changed and 0x30) == 0x20
        var remembered: Any? = composer.rememberedValue()
        // A fresh policy is built only when an input changed or nothing is remembered yet, so the
        // instance stays stable across recompositions.
        if (required || required2 || remembered === Composer.Empty) {
            remembered = BoxMeasurePolicy2(alignment, propagateMinConstraints)
            composer.updateRememberedValue(remembered)
        }
        val policy = remembered as BoxMeasurePolicy2
        composer.endReplaceGroup()
        return policy
    }
}
