/*
 * Composes a full-width card body with the color from to1.B as its background, laid out by
 * MultiMeasureLayout. The body remembers, in a fixed slot order, a Measurer2 built from the
 * current Density, a ConstraintLayoutScope, a Boolean state, a ConstraintSetForInlineDsl tied to
 * that scope, and a Unit state using neverEqualPolicy. These objects are shared between calls: xg1
 * builds the measure policy from the Unit state, Measurer2, constraint set and Boolean state. yg1
 * gets the Boolean state and constraint set, zg1 gets the Measurer2, and dd0 gets the Unit state,
 * scope, yg1's callback and the four constructor values.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package com.bellavia

import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.layout.MeasurePolicy
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Density
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

/**
 * key, flags, onDismiss and onConfirm are read only when building dd0 for the layout content.
 */
class CardContentLambda(
    @JvmField val key: Int,
    @JvmField val flags: Int,
    @JvmField val onDismiss: Function0<*>,
    @JvmField val onConfirm: Function0<*>,
) : Function3<ColumnScope, Composer, Int, Unit> {

    override fun invoke(cardScope: ColumnScope, composer: Composer, slotTableVersion: Int) {
        // The body is skipped only when the composer is skipping and the masked flags equal 16,
        // meaning bit 4 set and bit 0 clear: 16 skips, while 17 (bit 0 set) or 0 (bit 4 clear)
        // both recompose.
        if ((slotTableVersion and 0x11) != 16 || !composer.skipping) {
            val primaryContainerColor = to1.B
            val modifier =
                Modifier.fillMaxWidth(
                        1f,
                    ).background(
                    primaryContainerColor,
                    RectangleShape,
                )
            composer.startReplaceGroup(-1003410150)
            // This inner group is opened and closed at once. The outer group opened above is
            // closed after MultiMeasureLayout.
            composer.startReplaceGroup(212064437)
            composer.endReplaceGroup()
            val scrollAxisDP = composer.consume(LocalDensity) as Density
            // Each rememberedValue call reads the next slot in turn and returns Composer.Empty
            // until that slot is written, so these remember blocks must run in the same order on
            // every pass or they read each other's values.
            var scrollAdaptor = composer.rememberedValue()
            val snapTarget = Composer.Empty
            if (scrollAdaptor === snapTarget) {
                scrollAdaptor = Measurer2(scrollAxisDP)
                composer.updateRememberedValue(scrollAdaptor)
            }
            val scrollAdapter = scrollAdaptor as Measurer2
            var scrollingActivation = composer.rememberedValue()
            if (scrollingActivation === snapTarget) {
                scrollingActivation = ConstraintLayoutScope()
                composer.updateRememberedValue(scrollingActivation)
            }
            val edgeFlag = scrollingActivation as ConstraintLayoutScope
            var miniDialog = composer.rememberedValue()
            if (miniDialog === snapTarget) {
                miniDialog = androidx.compose.runtime.mutableStateOf(false)
                composer.updateRememberedValue(miniDialog)
            }
            val miniDialogState = miniDialog as MutableState<Boolean>
            var scrollForNested = composer.rememberedValue()
            if (scrollForNested === snapTarget) {
                scrollForNested = ConstraintSetForInlineDsl(edgeFlag)
                composer.updateRememberedValue(scrollForNested)
            }
            val snapTrigger = scrollForNested as ConstraintSetForInlineDsl
            var hideRequest = composer.rememberedValue()
            if (hideRequest === snapTarget) {
                // neverEqualPolicy makes every write of Unit count as a change, so writing this
                // state invalidates its readers even though the value never differs.
                hideRequest = androidx.compose.runtime.mutableStateOf(
                    Unit,
                    neverEqualPolicy(),
                )
                composer.updateRememberedValue(hideRequest)
            }
            val snapHideState = hideRequest as MutableState<Unit>
            // Kotlin's or does not short-circuit, so both changed calls run and record their slots
            // on every pass; the policy is rebuilt when either reports a change, or on first
            // composition.
            val scopeDamping = composer.changedInstance(scrollAdapter) or composer.changed(257)
            var snapCalculator = composer.rememberedValue()
            if (scopeDamping || snapCalculator === snapTarget) {
                snapCalculator = xg1(
                    snapHideState,
                    scrollAdapter,
                    snapTrigger,
                    miniDialogState,
                    6,
                )
                composer.updateRememberedValue(snapCalculator)
            }
            val measurePolicy = snapCalculator as MeasurePolicy
            var uiTransform = composer.rememberedValue()
            if (uiTransform === snapTarget) {
                uiTransform = yg1(
                    miniDialogState,
                    snapTrigger,
                    6,
                )
                composer.updateRememberedValue(uiTransform)
            }
            val helpersCallback = uiTransform as Function0<*>
            // Only a new Measurer2 instance rebuilds the semantics block; this changed check takes
            // its own slot, separate from the one above.
            val adapterChanged = composer.changedInstance(scrollAdapter)
            var nestedRequest = composer.rememberedValue()
            if (adapterChanged || nestedRequest === snapTarget) {
                nestedRequest = zg1(
                    scrollAdapter,
                    6,
                )
                composer.updateRememberedValue(nestedRequest)
            }
            @Suppress("UNCHECKED_CAST")
            val semanticsCallback = nestedRequest as (androidx.compose.ui.semantics.SemanticsPropertyReceiver) -> Unit
            // The layout gets the background modifier plus semantics with mergeDescendants false
            // and the zg1 block, content wrapped by composableLambda under key 1200550679 with
            // tracking on, and the remembered policy.
            MultiMeasureLayout(
                modifier.semantics(
                    false,
                    semanticsCallback,
                ),
                composableLambda(
                    composer,
                    1200550679,
                    true,
                    dd0(
                        snapHideState,
                        edgeFlag,
                        helpersCallback,
                        key,
                        onDismiss,
                        flags,
                        onConfirm,
                    ),
                ),
                measurePolicy,
                composer,
                48,
            )
            composer.endReplaceGroup()
        } else {
            // With nothing changed the composer jumps past this group and keeps its earlier output
            // and remembered values.
            composer.skipToGroupEnd()
        }
    }
}
