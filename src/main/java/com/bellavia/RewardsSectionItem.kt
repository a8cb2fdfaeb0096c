package com.bellavia

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaKt
import com.bellavia.ordering.R
import java.util.Locale
import kotlin.collections.take

/**
 * Renders one rewards-page section, index 0 draws the rewards block and any other index draws the
 * badges block.
 */
class RewardsSectionItem(
    private val section: EnrollmentState,
    private val onItemClick: Function1<Any?, Any?>,
    private val index: Int
) : Function3<EdgePair, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: EdgePair, composer: Composer, flags: Int) {
        val emptyModifier = EmptyModifier.INSTANCE
        when (index) {
            0 -> {
                // Skips all work when the composer reports nothing changed, falling through to
                // skipToGroupEnd below.
                if (composer.s(flags and 1, (flags and 0x11) != 16)) {
                    val title = ResourceStrings.getString(composer, R.string.my_rewards)
                    val titleTag = SectionTag.rewardsHeader
                    val rewards = section.rewards
                    // The count shown in the button is the full list size, even though only four
                    // items are drawn below.
                    val viewAllText = ResourceStrings.getFormattedString(
                        R.string.view_all_count,
                        arrayOf<Any?>(rewards.size),
                        composer
                    )
                    // The "view all" button appears only when there are more items than the four
                    // shown, for example five rewards shows it and four hides it.
                    val showViewAll = rewards.size > 4
                    // The handler tag 5 selects the rewards target, the badges branch uses 4 for
                    // its own target.
                    val onSeeAllClicked = SeeAllClickHandler(5, onItemClick)
                    val viewAllTag = ViewAllTag.rewards
                    val verticalArrangement = LayoutArrangements.column
                    val horizontalAlignment = Alignments.columnAlignment
                    val backgroundModifier = ModifierExtensions.background(
                        emptyModifier,
                        (composer.V(ColorLocals.colors) as AppColors).background,
                        ComposeHelpers.defaultShape
                    )
                    val spacingLocal = ThemeLocals.dimensions
                    val columnModifier = SizeModifiers.fillWidth(
                        PaddingModifiers.horizontalPadding(
                            backgroundModifier,
                            (composer.V(spacingLocal) as Dimensions).spacing.large
                        ),
                        1.0f
                    )
                    val columnMeasurePolicy = ColumnLayout.measurePolicy(verticalArrangement, horizontalAlignment, composer, 0)
                    val columnKeyHash = composer.n().hashCode()
                    val columnLocals = composer.q()
                    val columnMaterialized = ComposeHelpers.materializeModifier(composer, columnModifier)
                    val nodeFactory = NodeSetters.nodeFactory
                    // Node creation needs an applier, without one the composer fails here before
                    // emitting the column.
                    if (composer.k() == null) {
                        ComposerErrors.invalidApplier()
                    }
                    // Starts the column node, a new node is created on first composition and the
                    // existing one is reused afterwards.
                    composer.G()
                    if (composer.h()) {
                        composer.I(nodeFactory)
                    } else {
                        composer.r()
                    }
                    // Measure policy, locals, key hash and modifier are written in this order onto
                    // the node just started, the order matches the node setter contract.
                    val setMeasurePolicy = NodeSetters.setMeasurePolicy
                    NodeUpdater.set(composer, columnMeasurePolicy, setMeasurePolicy)
                    val setLocals = NodeSetters.setLocals
                    NodeUpdater.set(composer, columnLocals, setLocals)
                    val setCompositeKeyHash = NodeSetters.setCompositeKeyHash
                    NodeUpdater.setIfChanged(composer, columnKeyHash, setCompositeKeyHash)
                    val applyModifier = NodeSetters.applyModifier
                    NodeUpdater.apply(composer, applyModifier)
                    val setModifier = NodeSetters.setModifier
                    NodeUpdater.set(composer, columnMaterialized, setModifier)
                    val verticalAlignment = Alignments.rowAlignment
                    // The row sits inside the column and holds the title and the optional button
                    // side by side.
                    val rowMeasurePolicy = RowLayout.measurePolicy(LayoutArrangements.row, verticalAlignment, composer, 48)
                    val rowKeyHash = composer.n().hashCode()
                    val rowLocals = composer.q()
                    val rowMaterialized = ComposeHelpers.materializeModifier(composer, emptyModifier)
                    if (composer.k() == null) {
                        ComposerErrors.invalidApplier()
                    }
                    composer.G()
                    if (composer.h()) {
                        composer.I(nodeFactory)
                    } else {
                        composer.r()
                    }
                    NodeUpdater.set(composer, rowMeasurePolicy, setMeasurePolicy)
                    NodeUpdater.set(composer, rowLocals, setLocals)
                    NodeUpdaterHelpers.setHashAndApply(rowKeyHash, composer, setCompositeKeyHash, composer, applyModifier)
                    NodeUpdater.set(composer, rowMaterialized, setModifier)
                    // Each branch opens a distinct replace group so the slot table stays aligned
                    // whether or not the title is present.
                    if (title == null) {
                        composer.startReplaceGroup(755716492)
                        composer.O()
                    } else {
                        composer.startReplaceGroup(755716493)
                        // The weight is a constant 1, so this check never fails.
                        if (!(1.0f > 0.0)) {
                            ArgumentChecks.fail("invalid weight; must be greater than zero")
                        }
                        // The title takes the remaining row width, padded with small top and large
                        // bottom spacing.
                        val weightedModifier = PaddingModifiers.padding(
                            WeightModifier(1.0f, true),
                            0.0f,
                            (composer.V(spacingLocal) as Dimensions).spacing.small,
                            0.0f,
                            (composer.V(spacingLocal) as Dimensions).spacing.large,
                            5
                        )
                        composer.startReplaceGroup(-1405360705)
                        val taggedModifier = TagModifiers.withTag(emptyModifier, titleTag, composer, 54)
                        composer.O()
                        val titleModifier = weightedModifier.then(taggedModifier)
                        // Uses the root locale so uppercasing gives the same result on every
                        // device language.
                        val label = title.uppercase(Locale.ROOT)
                        SectionHeaderText.render(0, composer, titleModifier, label)
                        composer.O()
                    }
                    // Both branches open and close a group, keeping group structure stable when
                    // the item count crosses four.
                    if (showViewAll) {
                        composer.startReplaceGroup(1825511229)
                        // A missing formatted text still opens and closes its own group so the
                        // slot layout does not shift.
                        if (viewAllText == null) {
                            composer.startReplaceGroup(756273252)
                            composer.O()
                        } else {
                            composer.startReplaceGroup(756273253)
                            val buttonShape = (composer.V(ShapeLocals.shapes) as AppShapes).button
                            val buttonBorder = ModifierExtensions.borderStroke(1, AppPalette.outline)
                            val buttonPadding = PaddingModifiers.paddingValues(
                                2,
                                (composer.V(spacingLocal) as Dimensions).spacing.medium
                            )
                            // The semantics lambda is remembered in the slot table, so the same
                            // instance is reused on recomposition.
                            var semanticsBlock = composer.C()
                            if (semanticsBlock === ComposerConstants.EMPTY) {
                                semanticsBlock = LambdaSingletons.emptySemantics
                                composer.u(semanticsBlock)
                            }
                            val buttonModifier = TagModifiers.withTag(
                                SemanticsModifiers.semantics(emptyModifier, true, semanticsBlock as Function1<Any?, Unit>),
                                viewAllTag,
                                composer,
                                0
                            )
                            // The button carries the see-all handler wrapped in a click callback
                            // and shows the formatted count label.
                            ButtonViews.button(
                                ClickCallback(7, onSeeAllClicked),
                                buttonModifier,
                                false,
                                buttonShape,
                                null,
                                buttonBorder,
                                buttonPadding,
                                ComposableLambdaKt.b(1121076722, ViewAllLabel(viewAllText, 0), composer),
                                composer,
                                806879232
                            )
                            composer.O()
                        }
                        composer.O()
                    } else {
                        composer.startReplaceGroup(756984827)
                        composer.O()
                    }
                    // Closes the row node, the next call closes the column after the list is drawn
                    // inside it.
                    composer.w()
                    // At most four rewards are drawn, for example a list of ten shows its first
                    // four.
                    ComposeStateUtils.rewardsRow(0, composer, null, rewards.take(4), onItemClick)
                    composer.w()
                } else {
                    composer.K()
                }
            }

            else -> {
                // Same skip check as the rewards branch, unchanged inputs skip the whole badges
                // block.
                if (composer.s(flags and 1, (flags and 0x11) != 16)) {
                    val title = ResourceStrings.getString(composer, R.string.consolidated_rewards_my_badges)
                    val badges = section.badges
                    val viewAllBadgesText = ResourceStrings.getFormattedString(
                        R.string.view_all_count,
                        arrayOf<Any?>(badges.size),
                        composer
                    )
                    val viewAllTag = ViewAllTag.badges
                    // The badges button likewise appears only for more than four badges.
                    val showViewAll = badges.size > 4
                    val titleTag = SectionTag.badgesHeader
                    // Handler tag 4 selects the badges target.
                    val onSeeAllBadgesClicked = SeeAllClickHandler(4, onItemClick)
                    val verticalArrangement = LayoutArrangements.column
                    val horizontalAlignment = Alignments.columnAlignment
                    val backgroundModifier = ModifierExtensions.background(
                        emptyModifier,
                        (composer.V(ColorLocals.colors) as AppColors).background,
                        ComposeHelpers.defaultShape
                    )
                    val spacingLocal = ThemeLocals.dimensions
                    val columnModifier = SizeModifiers.fillWidth(
                        PaddingModifiers.horizontalPadding(
                            backgroundModifier,
                            (composer.V(spacingLocal) as Dimensions).spacing.large
                        ),
                        1.0f
                    )
                    val columnMeasurePolicy = ColumnLayout.measurePolicy(verticalArrangement, horizontalAlignment, composer, 0)
                    val columnKeyHash = composer.n().hashCode()
                    val columnLocals = composer.q()
                    val columnMaterialized = ComposeHelpers.materializeModifier(composer, columnModifier)
                    val nodeFactory = NodeSetters.nodeFactory
                    if (composer.k() == null) {
                        ComposerErrors.invalidApplier()
                    }
                    composer.G()
                    if (composer.h()) {
                        composer.I(nodeFactory)
                    } else {
                        composer.r()
                    }
                    val setMeasurePolicy = NodeSetters.setMeasurePolicy
                    NodeUpdater.set(composer, columnMeasurePolicy, setMeasurePolicy)
                    val setLocals = NodeSetters.setLocals
                    NodeUpdater.set(composer, columnLocals, setLocals)
                    val setCompositeKeyHash = NodeSetters.setCompositeKeyHash
                    NodeUpdater.setIfChanged(composer, columnKeyHash, setCompositeKeyHash)
                    val applyModifier = NodeSetters.applyModifier
                    NodeUpdater.apply(composer, applyModifier)
                    val setModifier = NodeSetters.setModifier
                    NodeUpdater.set(composer, columnMaterialized, setModifier)
                    val verticalAlignment = Alignments.rowAlignment
                    val rowMeasurePolicy = RowLayout.measurePolicy(LayoutArrangements.row, verticalAlignment, composer, 48)
                    val rowKeyHash = composer.n().hashCode()
                    val rowLocals = composer.q()
                    val rowMaterialized = ComposeHelpers.materializeModifier(composer, emptyModifier)
                    if (composer.k() == null) {
                        ComposerErrors.invalidApplier()
                    }
                    composer.G()
                    if (composer.h()) {
                        composer.I(nodeFactory)
                    } else {
                        composer.r()
                    }
                    NodeUpdater.set(composer, rowMeasurePolicy, setMeasurePolicy)
                    NodeUpdater.set(composer, rowLocals, setLocals)
                    NodeUpdaterHelpers.setHashAndApply(rowKeyHash, composer, setCompositeKeyHash, composer, applyModifier)
                    NodeUpdater.set(composer, rowMaterialized, setModifier)
                    if (title == null) {
                        composer.startReplaceGroup(755716492)
                        composer.O()
                    } else {
                        composer.startReplaceGroup(755716493)
                        if (!(1.0f > 0.0)) {
                            ArgumentChecks.fail("invalid weight; must be greater than zero")
                        }
                        val weightedModifier = PaddingModifiers.padding(
                            WeightModifier(1.0f, true),
                            0.0f,
                            (composer.V(spacingLocal) as Dimensions).spacing.small,
                            0.0f,
                            (composer.V(spacingLocal) as Dimensions).spacing.large,
                            5
                        )
                        composer.startReplaceGroup(-1405360705)
                        val taggedModifier = TagModifiers.withTag(emptyModifier, titleTag, composer, 54)
                        composer.O()
                        val titleModifier = weightedModifier.then(taggedModifier)
                        val label = title.uppercase(Locale.ROOT)
                        SectionHeaderText.render(0, composer, titleModifier, label)
                        composer.O()
                    }
                    if (showViewAll) {
                        composer.startReplaceGroup(1825511229)
                        if (viewAllBadgesText == null) {
                            composer.startReplaceGroup(756273252)
                            composer.O()
                        } else {
                            composer.startReplaceGroup(756273253)
                            val buttonShape = (composer.V(ShapeLocals.shapes) as AppShapes).button
                            val buttonBorder = ModifierExtensions.borderStroke(1, AppPalette.outline)
                            val buttonPadding = PaddingModifiers.paddingValues(
                                2,
                                (composer.V(spacingLocal) as Dimensions).spacing.medium
                            )
                            var semanticsBlock = composer.C()
                            if (semanticsBlock === ComposerConstants.EMPTY) {
                                semanticsBlock = LambdaSingletons.emptySemantics
                                composer.u(semanticsBlock)
                            }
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
                                ComposableLambdaKt.b(1121076722, ViewAllLabel(viewAllBadgesText, 0), composer),
                                composer,
                                806879232
                            )
                            composer.O()
                        }
                        composer.O()
                    } else {
                        composer.startReplaceGroup(756984827)
                        composer.O()
                    }
                    composer.w()
                    // At most four badges are drawn, matching the threshold for the view-all
                    // button.
                    LifecycleScopes.badgeRow(0, composer, null, badges.take(4), onItemClick)
                    composer.w()
                } else {
                    composer.K()
                }
            }
        }
    }
}
