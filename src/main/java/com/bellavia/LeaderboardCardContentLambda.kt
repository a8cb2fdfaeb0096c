/*
 * Draws a challenge card's content as a full-width box. The box holds a sunburst image and, above
 * it, a column with a title image and a leaderboard row. When showLeaderboardActive is true, the
 * row shows a check icon, the activated text and an arrow. Otherwise it shows a single full-width
 * ready-to-activate text. invoke starts each layout node by hand and must end them in reverse
 * order. On recomposition the whole body can be skipped.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
package com.bellavia

import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.ui.text.TextStyle as TextStyleSpec
import androidx.compose.foundation.layout.ColumnScope as CardScope
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.materialize
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * showLeaderboardActive is its only state, and each invoke reads it to choose which row content to
 * emit.
 */
class LeaderboardCardContentLambda(private val showLeaderboardActive: Boolean) : Function3<CardScope, Composer, Int, Unit> {
    override fun invoke(cardScope: CardScope, composer: Composer, number: Int) {
        val leaderboardTag = LeaderboardTestTags.statusText
        val centerVertically = Alignments.centerVertically
        // The body runs unless the masked value equals 16 and the composer allows skipping. For
        // example, number 16 gives 16 and 17 = 16, so it can skip. Number 17 gives 17, so the body
        // always runs.
        if ((number and 17) != 16 || !composer.skipping) {
            val base = Modifier
            val modifier = SizeModifiers.fillMaxWidth(base, 1.0f)
            val policy = BoxPolicies.boxMeasurePolicy(Alignments.boxAlignment, false)
            // compoundKeyHash is an Int, whose hashCode is the value itself. It is read before
            // startReusableNode, so the node gets the key hash of its position.
            val hashCode = composer.compoundKeyHash.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val modifier1 = composer.materialize(modifier)
            val nodeConstructor = ComposeUiNode.Constructor
            // createNode and the node setters need an applier, so invalidApplier is called when
            // none is set.
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            // A node is created only while inserting. On recomposition the existing node is
            // reused, and only the setters below update it.
            if (composer.inserting) {
                composer.createNode(nodeConstructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            // The node receives its measure policy, composition locals, key hash and modifier in
            // this order. The same four setters repeat for the column node and the row node.
            NodeUpdater.set(composer, policy, setMeasurePolicy)
            val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
            NodeUpdater.set(composer, localMap, setLocalMap)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            NodeUpdater.setKeyHash(composer, hashCode, setKeyHash)
            // (Compose 1.7's layout node has no deactivated-node check to reconcile here.)
            val setModifier = ComposeUiNode.SetModifier
            NodeUpdater.set(composer, modifier1, setModifier)
            val fillMaxSize = SizeModifiers.fillMaxSizeElement
            val imageAlignment = Alignments.imageAlignment
            // The sunburst fills the box, aligned by imageAlignment. It is the box's first child,
            // so the column emitted after it is stacked over it.
            val modifier2 = BoxScopeImpl.instance.align(fillMaxSize, imageAlignment)
            var sunburstSemantics = composer.rememberedValue()
            val empty = Composer.Empty
            // rememberedValue returns Composer.Empty only when nothing is stored yet. So the
            // semantics block is created once and reused on later recompositions.
            if (sunburstSemantics == empty) {
                sunburstSemantics = SemanticsBlocks(12)
                composer.updateRememberedValue(sunburstSemantics)
            }
            val modifier3 = SemanticsModifiers.semantics(modifier2, false, sunburstSemantics as Function1<Any?, Unit>)
            val sunburstPainter = PainterResources.painterResource(com.bellavia.ordering.R.drawable.challenge_sunburst, 6, composer)
            val imageScale = ContentScales.fill
            ImageComposables.image(sunburstPainter, "Rewards Challenge Image", modifier3, null, imageScale, 0.0f, null, composer, 24632, 104)

            // Column holding the title and the leaderboard row
            val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.columnArrangement, Alignments.columnAlignment, composer, 6)
            val hashCode1 = composer.compoundKeyHash.hashCode()
            val localMap1 = composer.currentCompositionLocalMap
            // The column materializes the same fillMaxSize element as the image, so it covers the
            // whole box.
            val modifier4 = composer.materialize(fillMaxSize)
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeConstructor)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, columnPolicy, setMeasurePolicy)
            NodeUpdater.set(composer, localMap1, setLocalMap)
            NodeUpdater.setKeyHash(composer, hashCode1, setKeyHash)
            NodeUpdater.set(composer, modifier4, setModifier)
            // Order inside the column: an 8 spacer, the title image, a 6 spacer, the leaderboard
            // row, and then an 18 spacer after the row.
            Spacers.spacer(composer, SizeModifiers.height(base, 8f))
            val centerHorizontally = Alignments.centerHorizontally
            // The title image is 112 wide, aligned by centerHorizontally, and tagged with the
            // title test tag.
            val modifier5 = ModifierTags.tagged(
                SizeModifiers.width(HorizontalAlignModifier(centerHorizontally), 112f),
                TagNames.tagFor(ChallengeTestTags.titleImage)
            )
            ImageComposables.image(
                PainterResources.painterResource(com.bellavia.ordering.R.drawable.summer_of_extras_card_title, 6, composer),
                "title", modifier5, null, null, 0.0f, null, composer, 56, 120
            )
            Spacers.spacer(composer, SizeModifiers.height(base, 6f))

            // Leaderboard row
            val modifier6 = with(ColumnScopeInstance) { SizeModifiers.wrapContentWidth(base).align(centerHorizontally) }
            val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.rowArrangement, Alignments.rowAlignment, composer, 0)
            val hashCode2 = composer.compoundKeyHash.hashCode()
            val localMap2 = composer.currentCompositionLocalMap
            val modifier7 = composer.materialize(modifier6)
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeConstructor)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, rowPolicy, setMeasurePolicy)
            NodeUpdater.set(composer, localMap2, setLocalMap)
            NodeUpdater.setKeyHash(composer, hashCode2, setKeyHash)
            NodeUpdater.set(composer, modifier7, setModifier)
            if (showLeaderboardActive) {
                // Each branch has its own replace-group key. When showLeaderboardActive flips, the
                // composer replaces the old branch's content rather than reusing it for the other
                // branch.
                composer.startReplaceGroup(-991713546)
                val iconSize = 12f
                // The check icon's height is required at 12 and its width set to 12. It is
                // vertically centred in the row.
                val modifier8 = RowAlignments.alignVertically(
                    centerVertically,
                    SizeModifiers.width(SizeModifiers.requiredHeight(base, iconSize), iconSize)
                )
                var checkSemantics = composer.rememberedValue()
                if (checkSemantics == empty) {
                    checkSemantics = SemanticsBlocks(13)
                    composer.updateRememberedValue(checkSemantics)
                }
                val modifier9 = SemanticsModifiers.semantics(modifier8, false, checkSemantics as Function1<Any?, Unit>)
                ImageComposables.image(
                    PainterResources.painterResource(com.bellavia.ordering.R.drawable.ic_circle_check, 6, composer),
                    "Rewards Leaderboard Image", modifier9, null, imageScale, 0.0f, null, composer, 24632, 104
                )
                val s = StringResources.stringResource(composer, com.bellavia.ordering.R.string.leaderboard_activated)
                // The status text style is the theme typography's body copied with activatedText
                // as its colour.
                val textStyle = TextStyleSpec.copyWith(
                    (composer.consume(TypographyLocals.localTypography) as AppTypography).body, BrandColors.activatedText,
                    0L, null, null, 0L, null, null, null, 0, 0L, null, null, 16777214
                )
                // Both branches tag their text with statusText, so the same tag finds the status
                // text in either state.
                val modifier10 = ModifierTags.tagged(
                    RowAlignments.alignVertically(centerVertically, SizeModifiers.wrapContentWidth(base)),
                    TagNames.tagFor(leaderboardTag)
                )
                // The value 4 is passed as the first padding value for both the text and the
                // arrow, with 0 for the other three.
                val spacing = 4f
                TextComposables.text(
                    s, Paddings.padding(modifier10, spacing, 0.0f, 0.0f, 0.0f, 14), 0L, 0L, null, 0L, TextAlign.Center,
                    0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 130044
                )
                val modifier11 = Paddings.padding(base, spacing, 0.0f, 0.0f, 0.0f, 14)
                ImageComposables.image(
                    PainterResources.painterResource(com.bellavia.ordering.R.drawable.ic_green_arrow, 6, composer),
                    "Rewards Leaderboard Image", modifier11, null, null, 0.0f, null, composer, 440, 120
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-990165375)
                val s = StringResources.stringResource(composer, com.bellavia.ordering.R.string.leaderboard_ready_to_activate)
                val textStyle = TextStyleSpec.copyWith(
                    (composer.consume(TypographyLocals.localTypography) as AppTypography).body, BrandColors.readyText,
                    0L, null, null, 0L, null, null, null, 0, 0L, null, null, 16777214
                )
                // Here the text fills the row's width, so TextAlign.Center centres it across the
                // whole row, not only within the text's own width.
                TextComposables.text(
                    s,
                    ModifierTags.tagged(
                        RowAlignments.alignVertically(centerVertically, SizeModifiers.fillMaxWidth(base, 1.0f)),
                        TagNames.tagFor(leaderboardTag)
                    ),
                    0L, 0L, null, 0L, TextAlign.Center, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 130044
                )
                composer.endReplaceGroup()
            }
            // The three endNode calls close the row, then the column (after its last spacer), then
            // the box. This is the reverse of the order in which they were started.
            composer.endNode()
            Spacers.spacer(composer, SizeModifiers.height(base, 18f))
            composer.endNode()
            composer.endNode()
        } else {
            // When skipping, the composer keeps everything emitted earlier in this group
            // unchanged.
            composer.skipToGroupEnd()
        }
    }
}
