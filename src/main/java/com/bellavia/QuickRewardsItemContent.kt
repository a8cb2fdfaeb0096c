/*
 * Supplies the composable content for six parts of the QuickRewardsFragment screen, chosen by the
 * branch number fixed at construction: a help-and-support card, three header rows titled from
 * string resources, a spacer plus a box holding a view-all button, and a section title. Each
 * branch first decides from the changed flags and skipping state whether to run at all. It then
 * keeps one or two QuickRewardsAction instances for the fragment in the composer's remembered
 * slots. A new instance is made only when the fragment instance changes or the slot is still
 * empty.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.Updater
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.fragment.quickrewards.QuickRewardsFragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function3

class QuickRewardsItemContent(
    val fragment: QuickRewardsFragment,
    val branch: Int,
) : Function3<EdgePair, Composer, Int, Unit> {
    override fun invoke(p1: EdgePair, p2: Composer, p3: Int) {
        // Composer.Empty is the sentinel that rememberedValue returns for a slot with nothing
        // stored, so an identity comparison with it detects the first composition.
        val empty = Composer.Empty
        // Each branch passes fixed action codes to QuickRewardsAction: 0 uses 2 and 3, 1 uses 8, 2
        // uses 7, 3 uses 5, 4 uses 1, and every other value uses 4.
        when (branch) {
            0 -> {
            val composer = p2
            val it = p3

            // The body is skipped only when the changed flags masked with 17 equal 16 and the
            // composer is skipping; any other combination re-emits the content.
            if (((it and 17) != 16 || !composer.skipping)) {
                // Click handlers are cached and rebuilt only when the fragment instance changes
                val fragmentChanged = composer.changedInstance(fragment)
                // Each rememberedValue call reads the next slot, so the two reads must keep this
                // order on every recomposition or each would receive the other's cached action.
                var onClick = composer.rememberedValue()
                if (fragmentChanged || onClick === empty) {
                    onClick = QuickRewardsAction(fragment, 2)
                    composer.updateRememberedValue(onClick)
                }
                val fragmentChanged1 = composer.changedInstance(fragment)
                var onCompose = composer.rememberedValue()
                if (fragmentChanged1 || onCompose === empty) {
                    onCompose = QuickRewardsAction(fragment, 3)
                    composer.updateRememberedValue(onCompose)
                }
                CardUtils.helpAndSupport(
                    onClick as Function0<Unit>,
                    onCompose as Function0<Unit>,
                    composer,
                    0,
                )
                return
            } else {
                // Skipping keeps the content emitted by the previous composition in place instead
                // of rebuilding it.
                composer.skipToGroupEnd()
                return
            }
            }
            1 -> {
            val composer = p2
            val it = p3

            if (((it and 17) != 16 || !composer.skipping)) {
                // The title is resolved on every run, while the click action is reused from the
                // remembered slot.
                val title = BooleanUtils.resolveString(composer, R.string.redeem_your_points)
                val fragmentChanged = composer.changedInstance(fragment)
                var onClick = composer.rememberedValue()
                if (fragmentChanged || onClick === empty) {
                    onClick = QuickRewardsAction(fragment, 8)
                    composer.updateRememberedValue(onClick)
                }
                HeaderComposables.MoreInfoComposable(
                    title,
                    onClick as Function0<Unit>,
                    composer,
                    0,
                )
                return
            } else {
                composer.skipToGroupEnd()
                return
            }
            }
            2 -> {
            val composer = p2
            val it = p3

            if (((it and 17) != 16 || !composer.skipping)) {
                // Same shape as the previous header; only the string resource and the action code
                // differ.
                val title = BooleanUtils.resolveString(composer, R.string.my_rewards_ready_to_use)
                val fragmentChanged = composer.changedInstance(fragment)
                var onClick = composer.rememberedValue()
                if (fragmentChanged || onClick === empty) {
                    onClick = QuickRewardsAction(fragment, 7)
                    composer.updateRememberedValue(onClick)
                }
                HeaderComposables.MoreInfoComposable(
                    title,
                    onClick as Function0<Unit>,
                    composer,
                    0,
                )
                return
            } else {
                composer.skipToGroupEnd()
                return
            }
            }
            3 -> {
            val composer = p2
            val it = p3

            if (((it and 17) != 16 || !composer.skipping)) {
                // The Modifier companion is the empty starting chain for the spacer, box and
                // button modifiers below.
                val modifierCompanion = Modifier
                // The spacer's modifier is built with padding values 0, 5, 0, 0, and the final
                // integer is passed through as given.
                SpacerComposables.SpacerComposable(
                    composer,
                    HeaderComposables.padding(modifierCompanion, 0.0f, 5.0f, 0.0f, 0.0f, 13),
                )
                val fillModifier: Modifier = ComposeHost.fillFraction(modifierCompanion, 1.0f)
                // Box measure policy aligned top-start that does not pass minimum constraints down
                // to children.
                val measurePolicy: MeasurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                val keyHash = composer.compoundKeyHash
                val compositionLocals = composer.currentCompositionLocalMap
                val materializedModifier: Modifier = composer.materialize(fillModifier)
                val nodeFactory = ComposeUiNode.Constructor
                // Emits the box layout node that holds the "view all" button
                if (composer.applier == null) {
                    CardUtils.throwInvalidApplier()
                }
                // On first composition a new layout node is created; on later passes the existing
                // node is reused. Either way it stays open until endNode below.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                // Updater.set applies each value to the node only when it differs from the stored
                // one, giving the node its measure policy, composition locals, key hash and
                // modifier.
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(compositionLocals, ComposeUiNode.SetResolvedCompositionLocals)
                Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                Updater<ComposeUiNode>(composer).set(materializedModifier, ComposeUiNode.SetModifier)
                val wrapModifier: Modifier = ComposeHost.defaultSize(modifierCompanion)
                // The button is centered inside the full-fraction box and padded on all sides by
                // the shared button padding.
                val buttonModifier: Modifier = ModifierExtensions.withPadding(
                    BoxAligner.INSTANCE.align(wrapModifier, Alignment.Center),
                    Paddings.all(Dimensions.BUTTON_PADDING),
                )
                val title = BooleanUtils.resolveString(composer, R.string.extras_view_all)
                val style = ButtonStyle.SECONDARY
                val size = ButtonSize.SMALL
                val fragmentChanged = composer.changedInstance(fragment)
                var onClick = composer.rememberedValue()
                if (fragmentChanged || onClick === empty) {
                    onClick = QuickRewardsAction(fragment, 5)
                    composer.updateRememberedValue(onClick)
                }
                // Arguments are positional; the trailing integers are passed to the button as
                // given.
                BackButtonComposable.PrimaryButton(
                    title,
                    onClick as Function0<Unit>,
                    buttonModifier,
                    style,
                    size,
                    false,
                    false,
                    null,
                    null,
                    null,
                    null,
                    0.0f,
                    null,
                    null,
                    null,
                    composer,
                    27648,
                    0,
                    32736,
                )
                // Closes the box node, so the button emitted above becomes its child.
                composer.endNode()
                return
            } else {
                composer.skipToGroupEnd()
                return
            }
            }
            4 -> {
            val composer = p2
            val it = p3

            if (((it and 17) != 16 || !composer.skipping)) {
                // The remembered action is handed to the section title as its tap callback.
                val fragmentChanged = composer.changedInstance(fragment)
                var onTapAll = composer.rememberedValue()
                if (fragmentChanged || onTapAll === empty) {
                    onTapAll = QuickRewardsAction(fragment, 1)
                    composer.updateRememberedValue(onTapAll)
                }
                SectionComposables.SectionTitleComposable(
                    onTapAll as Function0<Unit>,
                    composer,
                    0,
                )
                return
            } else {
                composer.skipToGroupEnd()
                return
            }
            }
            else -> {
            val composer = p2
            val it = p3

            if (((it and 17) != 16 || !composer.skipping)) {
                // Any branch value outside 0 to 4, including a negative one, renders this extras
                // header.
                val title = BooleanUtils.resolveString(composer, R.string.extras)
                val fragmentChanged = composer.changedInstance(fragment)
                var onClick = composer.rememberedValue()
                if (fragmentChanged || onClick === empty) {
                    onClick = QuickRewardsAction(fragment, 4)
                    composer.updateRememberedValue(onClick)
                }
                HeaderComposables.MoreInfoComposable(
                    title,
                    onClick as Function0<Unit>,
                    composer,
                    0,
                )
                return
            } else {
                composer.skipToGroupEnd()
                return
            }
            }
        }
    }
}
