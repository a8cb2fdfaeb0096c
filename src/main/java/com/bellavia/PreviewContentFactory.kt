/*
 * Renders one of twenty-nine fixed composable bodies, chosen by the `kind` given at construction;
 * any kind outside 0 to 28 falls through to the last branch. Each call casts p1 to the scope type
 * its branch expects, p2 to the Composer and p3 to the Int bitmask. The branch then emits its
 * content or calls skipToGroupEnd to skip it. Most branches call shared helpers for text, spacers,
 * images and boxes. Branches 1, 6, 9 and 10 build layout nodes by hand in a fixed order: read the
 * hash and locals, materialize the modifier, start a node, set its four properties, emit the
 * children, and end the node.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.ColumnScope as CardScope
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.TextStyle as TextStyleCopier
import androidx.compose.ui.graphics.Color as ColorTokens3
import com.bellavia.TextComposables as TextComposable
import com.bellavia.ViewUtils2 as ArgsUtil

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.materialize
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Updater
import androidx.compose.runtime.Composer
import com.bellavia.ordering.R
import java.util.Locale

/**
 * The only state is `kind`, which is fixed at construction and read on every call, so an instance
 * always renders the same branch. The same factory can therefore back many different content
 * slots.
 */
class PreviewContentFactory(val kind: Int) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * Every branch casts p1 even where the value is not otherwise used, so a scope of the wrong
     * type throws ClassCastException before anything is composed. p2 must be the active Composer
     * and p3 the boxed Int bitmask that goes with it.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (this.kind) {
            // A section title: the extras string in upper case, in the sectionTitle style, with
            // padding 16 on every side.
            0 -> {
                p1 as EdgePair
                val composer = p2 as Composer
                val changed = p3 as Int
                // The body runs unless the bits masked by 0x11 equal exactly 16 and the composer
                // is skipping. For example, changed = 16 with skipping true skips. changed = 17
                // keeps bit 0 and runs, and changed = 0 also runs.
                if (((changed and 0x11) != 16 || !composer.skipping)) {
                    // Upper-casing with Locale.ROOT gives the same result whatever the device
                    // locale is, so no locale-specific case rules change the title.
                    val title = StringResources.string(composer, R.string.extras).uppercase(Locale.ROOT)
                    // The typography comes from a composition local; the cast throws if the
                    // provided value is not a ChipotleTypography.
                    val style = (composer.consume(ComposeScreen.typography) as ChipotleTypography).sectionTitle
                    TextComposable.text(
                        title, ModifierExt.paddingAll(Modifier, 16f), 0L, 0L, null, 0L, TextAlign.Start, 0L, 0, false, 0, 0, null, style, composer,
                        48, 0, 130044)
                } else {
                    // Skipping keeps the content emitted by the last composition of this group
                    // unchanged.
                    composer.skipToGroupEnd()
                }
            }
            // A placeholder card: a row holding an 80 by 80 round avatar box, a 20-wide spacer,
            // and a column of three bars, each 16 high.
            1 -> {
                p1 as CardScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (((changed and 0x11) != 16 || !composer.skipping)) {
                    val base = Modifier
                    // The row fills the full width and then gets padding 20 on both axes, so the
                    // padding sits inside the full width.
                    val fullWidth = ComposeHost.fillWidth(base, 1.0f)
                    val padding = 20f
                    val rowModifier = ModifierExt.paddingXY(fullWidth, padding, padding)
                    val rowAlignment = ExtrasColors.rowCenter
                    // The Row measure policy is built with Arrangement.Start and the rowCenter
                    // alignment; it is applied to the node by the first Updater call below.
                    val rowPolicy = RowMeasurePolicy.create(Arrangement.Start, rowAlignment, composer, 48)
                    // The hash, locals and materialized modifier are read before
                    // startReusableNode, while the composer is still at the parent position. They
                    // are only applied once the node exists.
                    val rowHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowMaterialized = composer.materialize(rowModifier)
                    // The constructor is used only on the inserting path; on recomposition the
                    // existing node is reused and the factory is not called.
                    val factory = ComposeUiNode.Constructor
                    // If this is null, invalidApplier() runs and a NullPointerException is
                    // thrown, so none of the setters below run.
                    if (composer.applier == null) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    // This opens the row node; it must be balanced by the second of the two
                    // endNode calls at the end of this branch.
                    composer.startReusableNode()
                    // When inserting, a new node is created from the factory. Otherwise useNode
                    // moves onto the node left at this position by the previous composition.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // Updater.set stores each value and runs its setter when the node is new or
                    // the value differs from the stored one. Unchanged properties are not
                    // reassigned on recomposition. All four setters apply to the node just
                    // started.
                    val policySetter = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(rowPolicy, policySetter)
                    val localsSetter = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(rowLocals, localsSetter)
                    val hashSetter = ComposeUiNode.SetCompositeKeyHash
                    Updater<ComposeUiNode>(composer).set(rowHash, hashSetter)
                    val modifierSetter = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(rowMaterialized, modifierSetter)
                    // The avatar uses the same 80 for width and height, so changing avatarSize
                    // keeps it square.
                    val avatarSize = 80f
                    val avatarModifier = ComposeHost.fixedSize(base, avatarSize, avatarSize)
                    val centerAlignment = ExtrasColors.alignCenter
                    // The round shape comes from RoundShapes.circle passed to the clip. The
                    // background below is given RectangleShape and is layered on the clipped
                    // modifier.
                    val clippedAvatar = ClipModifiers.clip(ArgsUtil.align(centerAlignment, avatarModifier), RoundShapes.circle)
                    val placeholderColor = ColorTokens3.neutral
                    val placeholderShape = RectangleShape
                    // The avatar is a Box with no children that only draws the neutral placeholder
                    // color.
                    BoxDefaults.box(BackgroundModifiers.background(clippedAvatar, placeholderColor, placeholderShape), composer, 0)
                    // The spacer width reuses `padding`, so changing that value alters both the
                    // row padding and the gap between the avatar and the column.
                    Spacers.spacer(composer, ComposeHost.width(base, padding))
                    // The column fills the width left in the row, wraps its height, and is
                    // centered by the same alignment as the avatar.
                    val columnModifier = ArgsUtil.align(centerAlignment, ComposeHost.wrapHeight(ComposeHost.fillWidth(base, 1.0f), null, 3))
                    val columnAlignment = ExtrasColors.columnStart
                    // The column measure policy stacks children from the top with the columnStart
                    // alignment; it reuses the row's setter objects below.
                    val columnPolicy = ColumnPolicies.create(Arrangement.Top, columnAlignment, composer, 48)
                    val columnHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnMaterialized = composer.materialize(columnModifier)
                    if (composer.applier == null) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    // This second node is started while the row is still open, so the column
                    // becomes a child of the row and sits after the spacer.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, policySetter)
                    Updater<ComposeUiNode>(composer).set(columnLocals, localsSetter)
                    // This sets the composite key hash the same way the row block above does.
                    Updater<ComposeUiNode>(composer).set(columnHash, hashSetter)
                    Updater<ComposeUiNode>(composer).set(columnMaterialized, modifierSetter)
                    val lineModifier = ComposeHost.fillWidth(base, 1.0f)
                    val lineHeight = 16f
                    // The first bar is full width and lineHeight (16) high, filled with the same
                    // placeholder color and shape as the avatar.
                    BoxDefaults.box(BackgroundModifiers.background(ComposeHost.height(lineModifier, lineHeight), placeholderColor, placeholderShape), composer, 6)
                    val lineGap = 10f
                    // The second and third bars are built through spacerThenFillWidth with lineGap
                    // 10 and then given the same 16 height and color as the first.
                    BoxDefaults.box(BackgroundModifiers.background(ComposeHost.height(ComposerExtKt.spacerThenFillWidth(base, lineGap, composer, base, 1.0f), lineHeight), placeholderColor, placeholderShape), composer, 6)
                    BoxDefaults.box(BackgroundModifiers.background(ComposeHost.height(ComposerExtKt.spacerThenFillWidth(base, lineGap, composer, base, 1.0f), lineHeight), placeholderColor, placeholderShape), composer, 6)
                    // The first endNode closes the column, which was opened last, and the second
                    // closes the row. Dropping or reordering either one would unbalance the node
                    // tree.
                    composer.endNode()
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // This branch has no skip check: it renders OverlayContent with a null first argument
            // on every call, whatever the bitmask holds.
            2 -> {
                p1 as AnimatedScope
                val composer = p2 as Composer
                p3 as Int
                OverlayContent.render(null, composer, 0)
            }
            // A button label: the pick-up-or-delivery string in upper case, in a copy of
            // buttonLabel with 13.sp passed as the font size.
            3 -> {
                p1 as ButtonScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (((changed and 0x11) != 16 || !composer.skipping)) {
                    val label = StringResources.string(composer, R.string.pick_up_or_delivery).uppercase(Locale.ROOT)
                    TextComposable.text(
                        label, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        TextStyleCopier.copy(TextStyles.buttonLabel, 0L, 13.sp, null, null, 0L, null, null, null, 0, 0L, null, null, 16777213),
                        composer, 0, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // A spacer whose only modifier is a padding with 5 as the second edge value.
            4 -> {
                p1 as EdgePair
                val composer = p2 as Composer
                val changed = p3 as Int
                if (((changed and 0x11) != 16 || !composer.skipping)) {
                    Spacers.spacer(composer, ModifierExt.paddingEachDefault(Modifier, 0.0f, 5f, 0.0f, 0.0f, 13))
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // ObjectParsingUtils.content is given padding 20 horizontally and 10 vertically.
            5 -> {
                p1 as EdgePair
                val composer = p2 as Composer
                val changed = p3 as Int
                if (((changed and 0x11) != 16 || !composer.skipping)) {
                    ObjectParsingUtils.content(ModifierExt.paddingXY(Modifier, 20f, 10f), composer, 6)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // A row with padding 20 by 10, laid out by the rowSpaced arrangement and centered
            // vertically. It holds a leading item, a 16-wide spacer and a trailing item.
            6 -> {
                p1 as EdgePair
                val composer = p2 as Composer
                val changed = p3 as Int
                if (((changed and 0x11) != 16 || !composer.skipping)) {
                    val base = Modifier
                    val rowModifier = ModifierExt.paddingXY(base, 20f, 10f)
                    // This row passes 6 rather than 48 as the last argument, unlike the row in
                    // branch 1.
                    val rowPolicy = RowMeasurePolicy.create(Arrangements.rowSpaced, ExtrasColors.rowCenter, composer, 6)
                    val rowHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowMaterialized = composer.materialize(rowModifier)
                    val factory = ComposeUiNode.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    // This opens the row node; it is balanced by the single endNode at the end of
                    // this branch.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(rowLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(rowHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).set(rowMaterialized, ComposeUiNode.SetModifier)
                    val weight = 1.0f
                    // The guard compares the literal 1.0f with zero, so with the current value it
                    // never raises the invalid-weight error.
                    if (!(1.0f > 0.0)) {
                        ErrorHelpers.invalidArgument("invalid weight; must be greater than zero")
                    }
                    // The weight is clamped to Float.MAX_VALUE and passed with the flag true. For
                    // 1.0 the clamp leaves the value at 1.0.
                    RowItemViews.leading(WeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true), composer, 0)
                    Spacers.spacer(composer, ComposeHost.width(base, 16f))
                    if (!(1.0f > 0.0)) {
                        ErrorHelpers.invalidArgument("invalid weight; must be greater than zero")
                    }
                    // Only this call reads `weight`; the leading call and both guards use the
                    // literal 1.0f. Editing `weight` therefore changes only the trailing item and
                    // skips its guard.
                    BindingAdapters.trailing(WeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else weight, true), composer, 0)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // ListSections.render is given the arguments 6 and 0 and a modifier padded 20
            // horizontally and 16 vertically.
            7 -> {
                p1 as EdgePair
                val composer = p2 as Composer
                val changed = p3 as Int
                if (((changed and 0x11) != 16 || !composer.skipping)) {
                    ListSections.render(6, 0, composer, ModifierExt.paddingXY(Modifier, 20f, 16f))
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // ExtrasRowPreview gets padding 20 at both horizontal edges, 6 as the second value and
            // 16 as the fourth.
            8 -> {
                p1 as EdgePair
                val composer = p2 as Composer
                val changed = p3 as Int
                if (((changed and 0x11) != 16 || !composer.skipping)) {
                    val horizontal = 20f
                    ExtrasRowPreview.render(ModifierExt.paddingEach(Modifier, horizontal, 6f, horizontal, 16f), composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // A centered column, full width with padding 24 on every side. It holds a headline
            // title, a centered description and a rounded box with problem text.
            9 -> {
                p1 as CardScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (((changed and 0x11) != 16 || !composer.skipping)) {
                    val base = Modifier
                    val fullWidth = ComposeHost.fillWidth(base, 1.0f)
                    val padding = 24f
                    val columnModifier = ModifierExt.paddingAll(fullWidth, padding)
                    val columnAlignment = ExtrasColors.columnCenter
                    val columnPolicy = ColumnPolicies.create(Arrangement.Top, columnAlignment, composer, 48)
                    val columnHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnMaterialized = composer.materialize(columnModifier)
                    val factory = ComposeUiNode.Constructor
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
                    Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(columnHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).set(columnMaterialized, ComposeUiNode.SetModifier)
                    // The title is upper-cased with Locale.ROOT; the description and problem text
                    // keep the case of their resources.
                    val title = StringResources.string(composer, R.string.leaderboard_monthly_milestones).uppercase(Locale.ROOT)
                    val typography = ComposeScreen.typography
                    TextComposable.text(
                        title, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, (composer.consume(typography) as ChipotleTypography).headline,
                        composer, 0, 0, 131070)
                    val gap = 8f
                    // spacerThenString receives the 8 gap and the description resource and returns
                    // the text shown below the title.
                    val description = ComposerExtKt.spacerThenString(base, gap, composer, R.string.leaderboard_milestones_description, composer)
                    val centered = TextAlign.Center
                    val bodyStyle = (composer.consume(typography) as ChipotleTypography).body
                    val lineHeight = 18.sp
                    val fontSize = 13.sp
                    val textColor = BrandColors.onCard
                    // The description uses the body style, copied with the onCard color, 13.sp
                    // size and 18.sp line height, and is centered.
                    TextComposable.text(
                        description, null, 0L, 0L, null, 0L, centered, 0L, 0, false, 0, 0, null,
                        TextStyleCopier.copy(bodyStyle, textColor, fontSize, null, null, 0L, null, null, null, 0, lineHeight, null, null, 16646140),
                        composer, 0, 0, 130046)
                    // The problem box reuses `padding` (24) as its lead-in and fills the width, so
                    // changing padding also moves this box.
                    val problemBox = ComposerExtKt.spacerThenFillWidth(base, padding, composer, base, 1.0f)
                    // The corner radius reuses `gap` (8), so changing gap changes both the
                    // description spacing and the box corners.
                    val roundedShape = RoundShapes.rounded(gap)
                    // The background is applied before the padding of 16, so the padding falls
                    // inside the rounded cardBackground area and the text sits 16 in from its
                    // edges.
                    val problemModifier = ModifierExt.paddingAll(BackgroundModifiers.background(problemBox, BrandColors.cardBackground, roundedShape), 16f)
                    val problemText = StringResources.string(composer, R.string.leaderboard_milestones_problem_text)
                    // The problem text style is the body style copied with the same onCard color
                    // as the description.
                    val problemStyle = TextStyleCopier.copy((composer.consume(typography) as ChipotleTypography).body, textColor, 0L, null, null, 0L, null, null, null, 0, 0L,
                        null, null, 16777214)
                    TextComposable.text(
                        problemText, problemModifier, 0L, 0L, null, 0L, TextAlign.Center, 0L, 0, false, 0, 0, null, problemStyle, composer, 0,
                        0, 130044)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // A centered column with padding 16 and 12 as its second and fourth edge values. It
            // holds a favorites title, the empty-locations message and a fallback pepper image.
            10 -> {
                p1 as CardScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (((changed and 0x11) != 16 || !composer.skipping)) {
                    val base = Modifier
                    val columnModifier = ModifierExt.paddingEachDefault(base, 0.0f, 16f, 0.0f, 12f, 5)
                    val columnAlignment = ExtrasColors.columnCenter
                    val columnPolicy = ColumnPolicies.create(Arrangement.Top, columnAlignment, composer, 48)
                    val columnHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnMaterialized = composer.materialize(columnModifier)
                    val factory = ComposeUiNode.Constructor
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
                    Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(columnHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).set(columnMaterialized, ComposeUiNode.SetModifier)
                    val title = StringResources.string(composer, R.string.favorites_your_fave).uppercase(Locale.ROOT)
                    // The title style copies cardTitle with 15.sp in the slot where branch 9
                    // passes its line height.
                    TextComposable.text(
                        title, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        TextStyleCopier.copy(TextStyles.cardTitle, 0L, 0L, null, null, 0L, null, null, null, 0, 15.sp, null, null,
                            16646143), composer, 0, 0, 131070)
                    val messageModifier = ModifierExt.paddingEachDefault(base, 0.0f, 0.0f, 0.0f, 4f, 7)
                    val message = StringResources.string(composer, R.string.locations_null)
                    // The message uses cardBody copied with the neutral color and is centered,
                    // with 4 as the fourth padding value.
                    val messageStyle = TextStyleCopier.copy(TextStyles.cardBody, ColorTokens3.neutral, 0L, null, null, 0L, null, null, null, 0, 0L, null, null,
                        16777214)
                    TextComposable.text(
                        message, messageModifier, 0L, 0L, null, 0L, TextAlign.Center, 0L, 0, false, 0, 0, null, messageStyle, composer, 48,
                        0, 130044)
                    // The image is 111 high and fills the width, and its content description is
                    // the literal "pepper" rather than a string resource.
                    val imageModifier = ComposeHost.fillWidth(ComposeHost.height(base, 111f), 1.0f)
                    ColorPalette.image(DrawableLoader.painter(R.drawable.ic_pepper_fallback, 6, composer), "pepper",
                        imageModifier, null, null, 0.0f, null, composer, 440, 120)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // A minus icon with a localized content description and no modifier.
            11 -> {
                p1 as ButtonScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (((changed and 0x11) != 16 || !composer.skipping)) {
                    ColorPalette.image(DrawableLoader.painter(R.drawable.ic_minus, 6, composer),
                        StringResources.string(composer, R.string.minus), null, null, null, 0.0f, null,
                        composer, 8, 124)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // A plus icon sized 24, with a localized content description. Its last two integers
            // differ from the minus icon's because this call passes a modifier.
            12 -> {
                p1 as ButtonScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (((changed and 0x11) != 16 || !composer.skipping)) {
                    val iconModifier = ComposeHost.size(Modifier, 24f)
                    ColorPalette.image(DrawableLoader.painter(R.drawable.ic_plus, 6, composer),
                        StringResources.string(composer, R.string.plus), iconModifier, null, null, 0.0f, null,
                        composer, 392, 120)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // A 50 by 50 spacer.
            13 -> {
                p1 as EdgePair
                val composer = p2 as Composer
                val changed = p3 as Int
                if (((changed and 0x11) != 16 || !composer.skipping)) {
                    Spacers.spacer(composer, ComposeHost.size(Modifier, 50f))
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // A header in the body style: the redeem-points string upper-cased, with padding 20
            // horizontally and a semantics modifier.
            14 -> {
                p1 as EdgePair
                val composer = p2 as Composer
                val changed = p3 as Int
                if (((changed and 0x11) != 16 || !composer.skipping)) {
                    val paddedModifier = ModifierExt.paddingXYDefault(Modifier, 20f, 0.0f, 2)
                    // Only when the stored value is the same object as Composer.Empty is
                    // a new SemanticsBlock built and handed to composer.u. Otherwise the existing
                    // object is reused.
                    var semanticsBlock = composer.rememberedValue()
                    if (semanticsBlock === Composer.Empty) {
                        semanticsBlock = SemanticsBlock(7)
                        composer.updateRememberedValue(semanticsBlock)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val headerModifier = SemanticsModifiers.semantics(paddedModifier, false, semanticsBlock as (Any?) -> Unit)
                    val title = StringResources.string(composer, R.string.redeem_your_points).uppercase(Locale.ROOT)
                    TextComposable.text(
                        title, headerModifier, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        (composer.consume(ComposeScreen.typography) as ChipotleTypography).body, composer, 0, 0, 131068)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // A spacer with 20 as the second padding value.
            15 -> {
                p1 as EdgePair
                val composer = p2 as Composer
                val changed = p3 as Int
                if (((changed and 0x11) != 16 || !composer.skipping)) {
                    Spacers.spacer(composer, ModifierExt.paddingEachDefault(Modifier, 0.0f, 20f, 0.0f, 0.0f, 13))
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // This branch emits nothing in either case; it only calls skipToGroupEnd when the skip
            // condition from the other branches holds.
            16 -> {
                p1 as ContentScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (!((changed and 0x11) != 16 || !composer.skipping)) {
                    composer.skipToGroupEnd()
                }
            }
            // A spacer padded by 20 through paddingXYDefault with the mask 1.
            17 -> {
                p1 as EdgePair
                val composer = p2 as Composer
                val changed = p3 as Int
                if (((changed and 0x11) != 16 || !composer.skipping)) {
                    Spacers.spacer(composer, ModifierExt.paddingXYDefault(Modifier, 0.0f, 20f, 1))
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // A spacer with 5 as the second padding value, the same as branch 4.
            18 -> {
                p1 as EdgePair
                val composer = p2 as Composer
                val changed = p3 as Int
                if (((changed and 0x11) != 16 || !composer.skipping)) {
                    Spacers.spacer(composer, ModifierExt.paddingEachDefault(Modifier, 0.0f, 5f, 0.0f, 0.0f, 13))
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // A spacer with 50 as the second padding value.
            19 -> {
                p1 as EdgePair
                val composer = p2 as Composer
                val changed = p3 as Int
                if (((changed and 0x11) != 16 || !composer.skipping)) {
                    Spacers.spacer(composer, ModifierExt.paddingEachDefault(Modifier, 0.0f, 50f, 0.0f, 0.0f, 13))
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // A spacer 20 high.
            20 -> {
                p1 as EdgePair
                val composer = p2 as Composer
                val changed = p3 as Int
                if (((changed and 0x11) != 16 || !composer.skipping)) {
                    Spacers.spacer(composer, ComposeHost.height(Modifier, 20f))
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // This branch matches branch 14 except for the extras string and the argument 9 given
            // to SemanticsBlock.
            21 -> {
                p1 as EdgePair
                val composer = p2 as Composer
                val changed = p3 as Int
                if (((changed and 0x11) != 16 || !composer.skipping)) {
                    val paddedModifier = ModifierExt.paddingXYDefault(Modifier, 20f, 0.0f, 2)
                    var semanticsBlock = composer.rememberedValue()
                    if (semanticsBlock === Composer.Empty) {
                        semanticsBlock = SemanticsBlock(9)
                        composer.updateRememberedValue(semanticsBlock)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val headerModifier = SemanticsModifiers.semantics(paddedModifier, false, semanticsBlock as (Any?) -> Unit)
                    val title = StringResources.string(composer, R.string.extras).uppercase(Locale.ROOT)
                    TextComposable.text(
                        title, headerModifier, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        (composer.consume(ComposeScreen.typography) as ChipotleTypography).body, composer, 0, 0, 131068)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // A spacer with 10 as the second padding value.
            22 -> {
                p1 as EdgePair
                val composer = p2 as Composer
                val changed = p3 as Int
                if (((changed and 0x11) != 16 || !composer.skipping)) {
                    Spacers.spacer(composer, ModifierExt.paddingEachDefault(Modifier, 0.0f, 10f, 0.0f, 0.0f, 13))
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // This branch differs from branch 21 only in the argument 8 given to SemanticsBlock;
            // the text and style are the same.
            23 -> {
                p1 as EdgePair
                val composer = p2 as Composer
                val changed = p3 as Int
                if (((changed and 0x11) != 16 || !composer.skipping)) {
                    val paddedModifier = ModifierExt.paddingXYDefault(Modifier, 20f, 0.0f, 2)
                    var semanticsBlock = composer.rememberedValue()
                    if (semanticsBlock === Composer.Empty) {
                        semanticsBlock = SemanticsBlock(8)
                        composer.updateRememberedValue(semanticsBlock)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val headerModifier = SemanticsModifiers.semantics(paddedModifier, false, semanticsBlock as (Any?) -> Unit)
                    val title = StringResources.string(composer, R.string.extras).uppercase(Locale.ROOT)
                    TextComposable.text(
                        title, headerModifier, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        (composer.consume(ComposeScreen.typography) as ChipotleTypography).body, composer, 0, 0, 131068)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // A spacer with 10 as the second padding value, the same as branch 22.
            24 -> {
                p1 as EdgePair
                val composer = p2 as Composer
                val changed = p3 as Int
                if (((changed and 0x11) != 16 || !composer.skipping)) {
                    Spacers.spacer(composer, ModifierExt.paddingEachDefault(Modifier, 0.0f, 10f, 0.0f, 0.0f, 13))
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // A spacer with 20 as the second padding value, the same as branch 15.
            25 -> {
                p1 as EdgePair
                val composer = p2 as Composer
                val changed = p3 as Int
                if (((changed and 0x11) != 16 || !composer.skipping)) {
                    Spacers.spacer(composer, ModifierExt.paddingEachDefault(Modifier, 0.0f, 20f, 0.0f, 0.0f, 13))
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // A spacer with 100 as the second padding value.
            26 -> {
                p1 as EdgePair
                val composer = p2 as Composer
                val changed = p3 as Int
                if (((changed and 0x11) != 16 || !composer.skipping)) {
                    Spacers.spacer(composer, ModifierExt.paddingEachDefault(Modifier, 0.0f, 100f, 0.0f, 0.0f, 13))
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Branches 27 and 28 have identical bodies: both forward the scope to
            // BoolUtils.fabContent.
            27 -> {
                val scope = p1 as CardScope
                val composer = p2 as Composer
                var changed = p3 as Int
                // This runs only when bits 1–2 of `changed` are both clear. It then sets bit 2
                // (value 4) if composer.changed(scope) is true, or bit 1 (value 2) otherwise.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(scope)) 4 else 2
                }
                // The skip test also checks bit 1. With changed = 16 and an unchanged scope, the
                // value becomes 18, 18 and 0x13 is 18, and the call skips when the composer is
                // skipping. With a changed scope it becomes 20, 20 and 0x13 is 16, and the content
                // runs.
                if (((changed and 0x13) != 18 || !composer.skipping)) {
                    // Only bits 1 to 3 are forwarded. For example, 18 and 0xe gives 2, so
                    // fabContent sees the scope as unchanged and does not receive the other bits.
                    BoolUtils.fabContent(scope, composer, changed and 0xe)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // This branch repeats branch 27 step by step, including the update to the bitmask for
            // the scope.
            28 -> {
                val scope = p1 as CardScope
                val composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(scope)) 4 else 2
                }
                if (((changed and 0x13) != 18 || !composer.skipping)) {
                    BoolUtils.fabContent(scope, composer, changed and 0xe)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Any kind outside 0 to 28, including negative values, lands here and renders the
                // scan-guest helper text, centered, in the helperText style.
                p1 as CardScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (((changed and 0x11) != 16 || !composer.skipping)) {
                    val helper = StringResources.string(composer, R.string.scan_guest_helper_text)
                    val helperStyle = TextStyles.helperText
                    TextComposable.text(
                        helper, null, 0L, 0L, null, 0L, TextAlign.Center, 0L, 0, false, 0, 0, null, helperStyle, composer, 0,
                        12582912, 130046)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
