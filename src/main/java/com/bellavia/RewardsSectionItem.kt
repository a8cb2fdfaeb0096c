/*
 * Renders one section of the rewards screen as a Compose content block. Index 0 selects the
 * rewards list and any other index selects the badges list. Each branch emits a full-width column
 * with a background and horizontal padding. Inside it, a header row holds the uppercased title
 * and, when more than four items exist, an outlined view-all button, and the first four items are
 * drawn below that row. Nodes are opened and closed by hand on the composer, so each
 * startReusableNode must be matched by an endNode in the same order.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.foundation.layout.LayoutWeightElement as WeightModifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.Modifier
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.Updater
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import com.bellavia.ordering.R
import java.util.Locale
import kotlin.collections.take

/**
 * Acts as the body of a composable lambda that takes a scope, the composer and change flags. The
 * section supplies the lists, and onItemClick goes both to the item rows and into the view-all
 * click handler.
 */
class RewardsSectionItem(
    private val section: EnrollmentState,
    private val onItemClick: Function1<Any?, Any?>,
    private val index: Int
) : Function3<EdgePair, Composer, Int, Unit> {
    /**
     * Nothing is returned: all output goes into the composer's slot table and node tree. The group
     * and node calls below must therefore stay balanced on every path, including the skip path.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: EdgePair, composer: Composer, flags: Int) {
        // The bare Modifier is the starting chain for the background, the row and the tag
        // modifiers.
        val emptyModifier = Modifier
        when (index) {
            0 -> {
                // Renders unless the flags say nothing changed and the composer allows skipping.
                // With flags = 16, (16 and 0x11) is 16, so the body is skipped only when
                // composer.skipping is true. With flags = 17 the result is 17, and the body always
                // runs.
                if (((flags and 0x11) != 16 || !composer.skipping)) {
                    val title = ResourceStrings.getString(composer, R.string.my_rewards)
                    val titleTag = SectionTag.rewardsHeader
                    val rewards = section.rewards
                    // The count text uses the full list size, not the four items shown. With 9
                    // rewards the label gets 9 while only 4 items appear below.
                    val viewAllText = ResourceStrings.getFormattedString(
                        R.string.view_all_count,
                        arrayOf<Any?>(rewards.size),
                        composer
                    )
                    // The button appears only above four items: 5 rewards show it, exactly 4 do
                    // not, and an empty list shows neither the button nor any items.
                    val showViewAll = rewards.size > 4
                    val onSeeAllClicked = SeeAllClickHandler(5, onItemClick)
                    val viewAllTag = ViewAllTag.rewards
                    val verticalArrangement = LayoutArrangements.column
                    val horizontalAlignment = Alignments.columnAlignment
                    val backgroundModifier = ModifierExtensions.background(
                        emptyModifier,
                        (composer.consume(ColorLocals.colors) as AppColors).background,
                        RectangleShape
                    )
                    val spacingLocal = ThemeLocals.dimensions
                    // The background is added to the chain before the horizontal padding, which
                    // comes from the theme's large spacing, and full width is applied last.
                    val columnModifier = SizeModifiers.fillWidth(
                        PaddingModifiers.horizontalPadding(
                            backgroundModifier,
                            (composer.consume(spacingLocal) as Dimensions).spacing.large
                        ),
                        1.0f
                    )
                    // The measure policy, compound key, local map and materialized modifier are
                    // captured here and written into the column node by the Updater calls once it
                    // is opened.
                    val columnMeasurePolicy = ColumnLayout.measurePolicy(verticalArrangement, horizontalAlignment, composer, 0)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnMaterialized = composer.materialize(columnModifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    // Fails through invalidApplier when the composer has no applier, since a node
                    // can only be emitted into a tree that has one.
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    // Opens the column node. On first insertion a new node is built from
                    // ComposeUiNode.Constructor; on recomposition the existing node is reused.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    // Each Updater.set pushes a value into the current node through the matching
                    // setter. After the first composition, it reapplies a value only when that
                    // value has changed.
                    Updater<ComposeUiNode>(composer).set(columnMeasurePolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    Updater<ComposeUiNode>(composer).set(columnKeyHash, setCompositeKeyHash)
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(columnMaterialized, setModifier)
                    val verticalAlignment = Alignments.rowAlignment
                    // The header row is captured and opened inside the column, before the column's
                    // node is closed, so it becomes the column's first child.
                    val rowMeasurePolicy = RowLayout.measurePolicy(LayoutArrangements.row, verticalAlignment, composer, 48)
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowMaterialized = composer.materialize(emptyModifier)
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rowMeasurePolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
                    NodeUpdaterHelpers.setHashAndApply(rowKeyHash, composer, setCompositeKeyHash, composer, applyModifier)
                    Updater<ComposeUiNode>(composer).set(rowMaterialized, setModifier)
                    // Each branch gets its own replace group key, so a title that turns null or
                    // back swaps a whole group instead of misaligning slots. The null branch emits
                    // an empty group.
                    if (title == null) {
                        composer.startReplaceGroup(755716492)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(755716493)
                        if (!(1.0f > 0.0)) {
                            ArgumentChecks.fail("invalid weight; must be greater than zero")
                        }
                        // Weight 1 with fill lets the title take all row width the later button
                        // does not use. Small spacing pads above the title and large spacing below
                        // it.
                        val weightedModifier = WeightModifier(1.0f, true).padding(top = (composer.consume(spacingLocal) as Dimensions).spacing.small.dp, bottom = (composer.consume(spacingLocal) as Dimensions).spacing.large.dp)
                        composer.startReplaceGroup(-1405360705)
                        // The title tag is built inside its own replace group, which keeps its
                        // slots separate from the surrounding header group.
                        val taggedModifier = TagModifiers.withTag(emptyModifier, titleTag, composer, 54)
                        composer.endReplaceGroup()
                        val titleModifier = weightedModifier.then(taggedModifier)
                        // Locale.ROOT keeps the uppercased label the same on every device locale,
                        // avoiding locale-specific rules such as the Turkish dotted i.
                        val label = title.uppercase(Locale.ROOT)
                        SectionHeaderText.render(0, composer, titleModifier, label)
                        composer.endReplaceGroup()
                    }
                    // The button and no-button cases get distinct group keys, so toggling past
                    // four items replaces the group cleanly. A null count text also yields an
                    // empty group.
                    if (showViewAll) {
                        composer.startReplaceGroup(1825511229)
                        if (viewAllText == null) {
                            composer.startReplaceGroup(756273252)
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(756273253)
                            val buttonShape = (composer.consume(ShapeLocals.shapes) as AppShapes).button
                            val buttonBorder = ModifierExtensions.borderStroke(1, AppPalette.outline)
                            val buttonPadding = PaddingModifiers.paddingValues(
                                2,
                                (composer.consume(spacingLocal) as Dimensions).spacing.medium
                            )
                            // The semantics block is cached in the slot table. The first
                            // composition finds Composer.Empty and stores the shared lambda, and
                            // later passes read it back, so the modifier input stays the same
                            // object.
                            var semanticsBlock = composer.rememberedValue()
                            if (semanticsBlock === Composer.Empty) {
                                semanticsBlock = LambdaSingletons.emptySemantics
                                composer.updateRememberedValue(semanticsBlock)
                            }
                            // Wraps the semantics modifier with the rewards view-all tag, passing
                            // 0 as the last argument.
                            val buttonModifier = TagModifiers.withTag(
                                SemanticsModifiers.semantics(emptyModifier, true, semanticsBlock as Function1<Any?, Unit>),
                                viewAllTag,
                                composer,
                                0
                            )
                            // The click goes through ClickCallback to onSeeAllClicked, which was
                            // built around onItemClick. The label content is a keyed composable
                            // lambda that shows viewAllText.
                            ButtonViews.button(
                                ClickCallback(7, onSeeAllClicked),
                                buttonModifier,
                                false,
                                buttonShape,
                                null,
                                buttonBorder,
                                buttonPadding,
                                composableLambda(composer, 1121076722, true, ViewAllLabel(viewAllText, 0)),
                                composer,
                                806879232
                            )
                            composer.endReplaceGroup()
                        }
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(756984827)
                        composer.endReplaceGroup()
                    }
                    // Closes the header row, so the item row that follows is the header's sibling
                    // inside the column, not part of the header.
                    composer.endNode()
                    // Only the first four rewards are drawn. take(4) returns the whole list when
                    // it is shorter, so 2 rewards show 2.
                    ComposeStateUtils.rewardsRow(0, composer, null, rewards.take(4), onItemClick)
                    // Closes the column, leaving the composer back at the parent level that was
                    // current before the column was opened.
                    composer.endNode()
                } else {
                    // Skip path: the inputs are unchanged, so the composer jumps over this group
                    // and keeps its previous output.
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                // The badges branch mirrors the rewards branch, using the badge list, badge title
                // and tags, and its own view-all handler. It reuses the same group keys, since one
                // instance always takes the same branch.
                if (((flags and 0x11) != 16 || !composer.skipping)) {
                    val title = ResourceStrings.getString(composer, R.string.consolidated_rewards_my_badges)
                    val badges = section.badges
                    val viewAllBadgesText = ResourceStrings.getFormattedString(
                        R.string.view_all_count,
                        arrayOf<Any?>(badges.size),
                        composer
                    )
                    val viewAllTag = ViewAllTag.badges
                    // Same threshold as rewards: 5 badges show the button labelled with 5, and 4
                    // or fewer do not.
                    val showViewAll = badges.size > 4
                    val titleTag = SectionTag.badgesHeader
                    // Differs from the rewards handler only in its first argument, 4 instead of 5.
                    // Both wrap the same onItemClick.
                    val onSeeAllBadgesClicked = SeeAllClickHandler(4, onItemClick)
                    val verticalArrangement = LayoutArrangements.column
                    val horizontalAlignment = Alignments.columnAlignment
                    val backgroundModifier = ModifierExtensions.background(
                        emptyModifier,
                        (composer.consume(ColorLocals.colors) as AppColors).background,
                        RectangleShape
                    )
                    val spacingLocal = ThemeLocals.dimensions
                    val columnModifier = SizeModifiers.fillWidth(
                        PaddingModifiers.horizontalPadding(
                            backgroundModifier,
                            (composer.consume(spacingLocal) as Dimensions).spacing.large
                        ),
                        1.0f
                    )
                    val columnMeasurePolicy = ColumnLayout.measurePolicy(verticalArrangement, horizontalAlignment, composer, 0)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnMaterialized = composer.materialize(columnModifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    // Opens the badges column node, which is built or reused and then filled in
                    // the same order as in the rewards branch.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(columnMeasurePolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    Updater<ComposeUiNode>(composer).set(columnKeyHash, setCompositeKeyHash)
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(columnMaterialized, setModifier)
                    val verticalAlignment = Alignments.rowAlignment
                    val rowMeasurePolicy = RowLayout.measurePolicy(LayoutArrangements.row, verticalAlignment, composer, 48)
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowMaterialized = composer.materialize(emptyModifier)
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    // Opens the badges header row inside the column, before the column's node is
                    // closed.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rowMeasurePolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
                    NodeUpdaterHelpers.setHashAndApply(rowKeyHash, composer, setCompositeKeyHash, composer, applyModifier)
                    Updater<ComposeUiNode>(composer).set(rowMaterialized, setModifier)
                    // A null badges title produces an empty replace group, keeping the slot layout
                    // stable when the title appears or disappears.
                    if (title == null) {
                        composer.startReplaceGroup(755716492)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(755716493)
                        if (!(1.0f > 0.0)) {
                            ArgumentChecks.fail("invalid weight; must be greater than zero")
                        }
                        val weightedModifier = WeightModifier(1.0f, true).padding(top = (composer.consume(spacingLocal) as Dimensions).spacing.small.dp, bottom = (composer.consume(spacingLocal) as Dimensions).spacing.large.dp)
                        composer.startReplaceGroup(-1405360705)
                        val taggedModifier = TagModifiers.withTag(emptyModifier, titleTag, composer, 54)
                        composer.endReplaceGroup()
                        val titleModifier = weightedModifier.then(taggedModifier)
                        val label = title.uppercase(Locale.ROOT)
                        SectionHeaderText.render(0, composer, titleModifier, label)
                        composer.endReplaceGroup()
                    }
                    if (showViewAll) {
                        composer.startReplaceGroup(1825511229)
                        if (viewAllBadgesText == null) {
                            composer.startReplaceGroup(756273252)
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(756273253)
                            val buttonShape = (composer.consume(ShapeLocals.shapes) as AppShapes).button
                            val buttonBorder = ModifierExtensions.borderStroke(1, AppPalette.outline)
                            val buttonPadding = PaddingModifiers.paddingValues(
                                2,
                                (composer.consume(spacingLocal) as Dimensions).spacing.medium
                            )
                            // Same slot-table caching of the shared semantics lambda as in the
                            // rewards branch.
                            var semanticsBlock = composer.rememberedValue()
                            if (semanticsBlock === Composer.Empty) {
                                semanticsBlock = LambdaSingletons.emptySemantics
                                composer.updateRememberedValue(semanticsBlock)
                            }
                            // Unlike the rewards button, this tag call gets 48 as its last
                            // argument.
                            val buttonModifier = TagModifiers.withTag(
                                SemanticsModifiers.semantics(emptyModifier, true, semanticsBlock as Function1<Any?, Unit>),
                                viewAllTag,
                                composer,
                                48
                            )
                            ButtonViews.button(
                                ClickCallback(7, onSeeAllBadgesClicked),
                                buttonModifier,
                                false,
                                buttonShape,
                                null,
                                buttonBorder,
                                buttonPadding,
                                composableLambda(composer, 1121076722, true, ViewAllLabel(viewAllBadgesText, 0)),
                                composer,
                                806879232
                            )
                            composer.endReplaceGroup()
                        }
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(756984827)
                        composer.endReplaceGroup()
                    }
                    // Closes the badges header row before the items are emitted.
                    composer.endNode()
                    // Badges are drawn through LifecycleScopes.badgeRow, at most four entries,
                    // below the header row inside the column.
                    LifecycleScopes.badgeRow(0, composer, null, badges.take(4), onItemClick)
                    // Closes the badges column, which balances the startReusableNode that opened
                    // it.
                    composer.endNode()
                } else {
                    // Skip path for badges: the previous output of this group is kept unchanged.
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
