/*
 * Renders a challenge card straight through the Composer API. invoke emits a full-width centred
 * column holding a title, a description row, the visit count, an unlock hint, a star-and-milestone
 * row and a start-order button, separated by spacers. Every layout node goes through the same
 * sequence: resolve measure policy, key hash, locals and modifier, start a reusable node, create
 * or reuse it, apply four Updater setters, emit the children, then endNode. The texts depend on
 * visitCount and requiredVisits compared as strings, with each choice wrapped in its own replace
 * group. Semantics blocks and the click action are remembered across compositions.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import androidx.compose.foundation.layout.ColumnScope as CardScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.Updater
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/**
 * The five constructor values are the card's only inputs; onStartOrder becomes the button's click
 * callback, and the cardScope argument is not read.
 */
class LeaderboardCardContent2(
    @JvmField val challengeName: String,
    @JvmField val visitCount: String,
    @JvmField val requiredVisits: String,
    @JvmField val description: String,
    @JvmField val onStartOrder: () -> Unit
) : Function3<CardScope, Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(
        cardScope: CardScope,
        composer: Composer,
        index: Int
    ) {
        // The body runs unless index masked with 17 equals 16 while the composer is skipping. For
        // example, index 16 with skipping true jumps to skipToGroupEnd, while index 17 or 0 always
        // emits.
        if (((index and 17) != 16 || !composer.skipping)) {
            val base = Modifier
            // Outer column node.
            val modifier = base.fillMaxWidth(1.0f)
            val columnAlignment = ExtrasColors.horizontalAlignment
            val center = Arrangement.Center
            val columnPolicy = ColumnPolicies.measurePolicy(center, columnAlignment, composer, 48)
            val keyHash = composer.compoundKeyHash
            val locals = composer.currentCompositionLocalMap
            // Composed modifiers are resolved against this composer here, before the result is set
            // on the node.
            val materialized = composer.materialize(modifier)
            val factory = ComposeUiNode.Constructor
            // A node can only be emitted when an applier is present; invalidApplier reports the
            // error, and the throw ends the method in any case.
            if (composer.applier == null) {
                invalidApplier()
                throw NullPointerException()
            }
            // The node group opens here; while inserting, a new node is built from the factory,
            // otherwise the existing one is reused, and the setters below write into whichever
            // node results.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val measurePolicySetter = ComposeUiNode.SetMeasurePolicy
            // Updater.set writes only on insert or when the value differs from the remembered one,
            // so recomposition does not reapply an unchanged policy, locals, key hash or modifier.
            Updater<ComposeUiNode>(composer).set(columnPolicy, measurePolicySetter)
            val localsSetter = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(locals, localsSetter)
            val keyHashSetter = ComposeUiNode.SetCompositeKeyHash
            Updater<ComposeUiNode>(composer).set(keyHash, keyHashSetter)
            val modifierSetter = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer).set(materialized, modifierSetter)
            // The same 24 dp value sizes the large spacers and is also passed to the button.
            val spacing = 24f
            Spacers.spacer(composer, base.height(spacing.dp))

            // The challenge name is formatted into the string, and uppercase() uses the invariant
            // locale, so the result does not vary with the device language.
            val title = StringResources.getStringFormatted(
                com.bellavia.ordering.R.string.leaderboard_challenge,
                arrayOf<Any>(challengeName),
                composer
            ).uppercase()
            val titleModifier = base.testTag(TestTags.tagOf(MonthlyChallengeCardTitle))
            val typographyLocal = ComposeScreen.LocalTypography
            // The style is headline1Medium from LocalTypography; reading it through consume makes
            // this text follow changes to that local.
            TextComposables.text(
                title, titleModifier, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                TypographyAdapter.toTextStyle(composer.consume(typographyLocal).headline1Medium),
                composer, 0, 0, 131068
            )
            Spacers.spacer(composer, base.height(8f.dp))

            // Row with the description and the "to complete" label.
            val start = Arrangement.Start
            val rowAlignment = ExtrasColors.verticalAlignment
            // This row holds the description and the to-complete label side by side, arranged from
            // the start edge.
            val rowPolicy = RowPolicies.measurePolicy(start, rowAlignment, composer, 0)
            val rowKeyHash = composer.compoundKeyHash
            val rowLocals = composer.currentCompositionLocalMap
            val rowModifier = composer.materialize(base)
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
            Updater<ComposeUiNode>(composer).set(rowPolicy, measurePolicySetter)
            Updater<ComposeUiNode>(composer).set(rowLocals, localsSetter)
            Updater<ComposeUiNode>(composer).set(rowKeyHash, keyHashSetter)
            Updater<ComposeUiNode>(composer).set(rowModifier, modifierSetter)
            val descriptionModifier = base.testTag(TestTags.tagOf(MonthlyChallengeCardDescription))
            val descriptionStyle = TypographyAdapter.toTextStyle(composer.consume(typographyLocal).bodySmall)
            val descriptionColor = ColorPalette.descriptionColor
            val descriptionWeight = FontWeight.MediumAlias
            // Only this text sets an explicit colour and the MediumAlias weight on top of its
            // bodySmall style.
            TextComposables.text(
                description, descriptionModifier, descriptionColor, 0L, descriptionWeight, 0L, null, 0L, 0, false,
                0, 0, null, descriptionStyle, composer, 1573248, 0, 131000
            )
            Spacers.spacer(composer, base.height(5f.dp))
            TextComposables.text(
                StringResources.getString(composer, com.bellavia.ordering.R.string.leaderboard_to_complete),
                base.testTag(TestTags.tagOf(MonthlyChallengeCardToCompleteEvent)), 0L,
                0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                TypographyAdapter.toTextStyle(composer.consume(typographyLocal).bodySmall), composer, 0, 0, 131068
            )
            // Closes the row, so both texts and the 5 dp spacer emitted since its
            // startReusableNode become its children.
            composer.endNode()

            Spacers.spacer(composer, base.height(spacing.dp))
            // The raw visitCount string is shown as given.
            VisitCountView.render(composer, 0, visitCount)
            Spacers.spacer(composer, base.height(spacing.dp))

            val unlockText: String
            // visitCount is compared as text, so only the exact string "0" counts as no visits;
            // "00" or " 0" take the else branch.
            if (visitCount == "0") {
                // Each branch uses its own group key, so switching branches replaces the group's
                // slots instead of reusing the other branch's.
                composer.startReplaceGroup(1589012319)
                unlockText = StringResources.getStringFormatted(
                    com.bellavia.ordering.R.string.leaderboard_visit_to_unlock,
                    arrayOf<Any>(requiredVisits),
                    composer
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1589173426)
                // With visitCount "2", requiredVisits "1" picks leaderboard_only_visit_to_unlock
                // and "3" picks leaderboard_visits_to_unlock. The inner group closes before the
                // enclosing group at 1589173426.
                if (requiredVisits == "1") {
                    composer.startReplaceGroup(1589227986)
                    unlockText = StringResources.getStringFormatted(
                        com.bellavia.ordering.R.string.leaderboard_only_visit_to_unlock,
                        arrayOf<Any>(requiredVisits),
                        composer
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(1589370710)
                    unlockText = StringResources.getStringFormatted(
                        com.bellavia.ordering.R.string.leaderboard_visits_to_unlock,
                        arrayOf<Any>(requiredVisits),
                        composer
                    )
                    composer.endReplaceGroup()
                }
                composer.endReplaceGroup()
            }
            TextComposables.text(
                unlockText, base.testTag(TestTags.tagOf(NodeArray)), 0L, 0L, null, 0L, null, 0L, 0,
                false, 0, 0, null, TypographyAdapter.toTextStyle(composer.consume(typographyLocal).bodySmall),
                composer, 0, 0, 131068
            )

            // Row with the star image and the milestone label.
            val milestonePolicy = RowPolicies.measurePolicy(start, rowAlignment, composer, 0)
            val milestoneKeyHash = composer.compoundKeyHash
            val milestoneLocals = composer.currentCompositionLocalMap
            val milestoneRowModifier = composer.materialize(base)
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
            Updater<ComposeUiNode>(composer).set(milestonePolicy, measurePolicySetter)
            Updater<ComposeUiNode>(composer).set(milestoneLocals, localsSetter)
            Updater<ComposeUiNode>(composer).set(milestoneKeyHash, keyHashSetter)
            Updater<ComposeUiNode>(composer).set(milestoneRowModifier, modifierSetter)
            val starModifier = base.wrapContentSize().padding(end = 4f.dp)
            // rememberedValue returns Empty on first composition, so SemanticsBlock(4) is built
            // once and reused afterwards. Remembered slots are positional, so these calls must
            // keep the same order on every pass.
            var starSemantics = composer.rememberedValue()
            val empty = ComposerValues.Empty
            if (starSemantics === empty) {
                starSemantics = SemanticsBlock(4)
                composer.updateRememberedValue(starSemantics)
            }
            val starImageModifier = SemanticsModifiers.semantics(starModifier, false, starSemantics as Function1<Any?, Unit>)
            StatusBlock.image(
                PainterResources.painterResource(com.bellavia.ordering.R.drawable.ic_leaderboard_star, 6, composer),
                "Challenge Tracker Image",
                starImageModifier, null, ContentScale.Icon, 0.0f, null, composer, 24632, 104
            )
            val milestoneText: String
            // The same "0" string test as the unlock text chooses between the first-milestone and
            // next-milestone labels.
            if (visitCount == "0") {
                composer.startReplaceGroup(304735381)
                milestoneText = StringResources.getString(composer, com.bellavia.ordering.R.string.leaderboard_first_milestone)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(304876214)
                milestoneText = StringResources.getString(composer, com.bellavia.ordering.R.string.leaderboard_next_milestone)
                composer.endReplaceGroup()
            }
            val milestoneModifier = base.testTag(TestTags.tagOf(MonthlyChallengeCardMilestone))
            val milestoneStyle = TypographyAdapter.toTextStyle(composer.consume(typographyLocal).bodySmall)
            TextComposables.text(
                milestoneText, milestoneModifier, ColorPalette.milestoneColor, 0L, null, 0L, null, 0L, 0, false,
                0, 0, null, milestoneStyle, composer, 384, 0, 131064
            )
            // Closes the milestone row containing the star image and its label.
            composer.endNode()

            Spacers.spacer(composer, base.height(spacing.dp))

            // Column holding the start order button.
            val buttonColumnModifier = IntrinsicModifiers.intrinsicHeight(base, IntrinsicMode.Max)
            val buttonColumnPolicy = ColumnPolicies.measurePolicy(center, ExtrasColors.buttonAlignment, composer, 0)
            val buttonKeyHash = composer.compoundKeyHash
            val buttonLocals = composer.currentCompositionLocalMap
            val buttonColumnMaterialized = composer.materialize(buttonColumnModifier)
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
            Updater<ComposeUiNode>(composer).set(buttonColumnPolicy, measurePolicySetter)
            Updater<ComposeUiNode>(composer).set(buttonLocals, localsSetter)
            Updater<ComposeUiNode>(composer).set(buttonKeyHash, keyHashSetter)
            Updater<ComposeUiNode>(composer).set(buttonColumnMaterialized, modifierSetter)
            val buttonModifier = base.fillMaxWidth(1.0f)
            var buttonSemantics = composer.rememberedValue()
            if (buttonSemantics === empty) {
                buttonSemantics = SemanticsBlock(5)
                composer.updateRememberedValue(buttonSemantics)
            }
            val semanticButtonModifier =
                SemanticsModifiers.semantics(buttonModifier, false, buttonSemantics as Function1<Any?, Unit>)
            val buttonText = StringResources.getString(composer, com.bellavia.ordering.R.string.leaderboard_start_an_order)
            val size = ButtonSize.SMALL
            val color = ButtonColors.PRIMARY
            // changed both compares and records onStartOrder, so ClickAction is rebuilt on first
            // composition or when a new callback arrives; otherwise the cached instance keeps the
            // button's argument stable.
            val actionChanged = composer.changed(onStartOrder)
            var clickAction = composer.rememberedValue()
            if (actionChanged || clickAction === empty) {
                clickAction = ClickAction(23, onStartOrder)
                composer.updateRememberedValue(clickAction)
            }
            ComposeSupport.button(
                buttonText, clickAction as () -> Unit, semanticButtonModifier, color, size, false, false, null, null,
                null, null, spacing, null, null, null, composer, 27648, 48, 30688
            )
            // Closes the button column; the trailing spacer and endNode below close the outer
            // column opened first.
            composer.endNode()

            Spacers.spacer(composer, base.height(spacing.dp))
            composer.endNode()
        } else {
            // On a skip, the nodes emitted in the previous composition stay as they were.
            composer.skipToGroupEnd()
        }
    }
}
