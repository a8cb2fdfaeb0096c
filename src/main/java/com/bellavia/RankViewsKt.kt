/*
 * Draws a rank screen with the Compose Composer API, called directly. ShowRankView looks at the
 * runtime type of a Spacing value and hands control to one of four layouts: loading/order, rank
 * result, own rank, or error. Each layout works the same way. It opens a restart group and folds
 * per-argument change bits into a mask, then either skips or builds nested layout nodes (a box, a
 * column and, for ranks, a row), creating or reusing each node. It remembers its click lambda
 * keyed on the callback and registers a restart block at the end. Rank strings are split into
 * digits and mapped to drawables by getDigitDrawable. A percentile below 76 adds an extra text
 * line. The file-level suppression lets the code reach Compose internals such as materialize and
 * invalidApplier.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.bellavia

import androidx.compose.foundation.layout.offset
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.materialize
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.text.style.TextAlign
import com.bellavia.TextComposables as TextComposable
import androidx.compose.runtime.Composer
import com.bellavia.ordering.R
import androidx.compose.ui.Modifier

/**
 * Chooses which rank layout to show and forwards the view model's actions to it as remembered
 * lambdas. The Composer comes in through the parameter named modifier. The incoming change flags
 * come in through changed.
 */
fun ShowRankView(
    view: Spacing,
    viewModel: ChipotleULandingViewModel,
    modifier: Composer?,
    changed: Int
) {
    // The restart group opened here must be closed by endRestartGroup at the end of the function
    // on every path. A null Composer fails at the !! before anything is recorded.
    val layout = modifier!!.startRestartGroup(1259975830)
    // Builds the change mask. The view adds 4 when Composer.changed reports a new value and 2 when
    // it is the same; the view model adds 32 for a different instance and 16 for the same one. The
    // caller's flags are ORed in as well.
    val i2 = (if (layout.changed(view)) 4 else 2) or
            changed or
            (if (layout.changedInstance(viewModel)) 32 else 16)
    val snapshotKeyElementBuffer = i2 and 1
    // Work is skipped only when the masked bits equal 18, meaning the view is reported unchanged
    // (2), the view model is reported unchanged (16), and bit 1 is clear. For example, with
    // changed=0 and both arguments unchanged, i2=18, 18 and 0x13 is 18, so i3 is false and an
    // already-skipping composer jumps to the group end. If the view changed, i2=20, 20 and 0x13 is
    // 16, and the body runs.
    val i3 = (i2 and 0x13) != 18
    if ((i3 || !layout.skipping)) {
        // The type checks run in this order and the first match wins. Any Spacing that matches
        // none of the three types falls through to the error layout.
        val current4 = view is OrderRankView
        // Composer.Empty is the sentinel rememberedValue returns when the slot has never been
        // written. Each branch compares against it to decide whether a lambda must be created.
        val companion = Composer.Empty
        if (current4) {
            // Each branch uses its own replace-group key. When the view switches type, the old
            // branch's slots are dropped instead of being read by the new branch's calls.
            layout.startReplaceGroup(-343999882)
            val current5 = layout.changedInstance(viewModel)
            var i = layout.rememberedValue()
            // A new ViewModelLambda is built only when the view model instance changed or nothing
            // is stored yet. Otherwise the stored object is reused, so OrderRankContent sees the
            // same instance and its own changedInstance check stays false.
            if (current5 || i == companion) {
                i = ViewModelLambda(viewModel, 0)
                layout.updateRememberedValue(i)
            }
            // Each child receives 6 as its incoming flags. In the children's skip tests this
            // supplies the bit 2 that their "all unchanged" comparisons expect.
            OrderRankContent(i as Function0<Unit>, layout, 6)
            layout.endReplaceGroup()
        } else if (view is RankResultView) {
            layout.startReplaceGroup(-343994541)
            // The rank result view's three fields go straight into RankResultCard, along with a
            // lambda remembered under index 1.
            val changed2 = view.rankNumber
            val changed4 = view.percentileRank
            val changed5 = view.showConfetti
            val changed6 = layout.changedInstance(viewModel)
            var current3 = layout.rememberedValue()
            if (changed6 || current3 == companion) {
                current3 = ViewModelLambda(viewModel, 1)
                layout.updateRememberedValue(current3)
            }
            RankResultCard(changed2, changed4, changed5, current3 as Function0<Unit>, layout, 6)
            layout.endReplaceGroup()
        } else if (view is StudentRankDoubleDigit) {
            layout.startReplaceGroup(-343984408)
            // Only the rank number and percentile are read here. YourRankCard has no confetti
            // parameter.
            val changed2 = view.rankNumber
            val changed4 = view.percentileRank
            val changed5 = layout.changedInstance(viewModel)
            var current2 = layout.rememberedValue()
            if (changed5 || current2 == companion) {
                current2 = ViewModelLambda(viewModel, 2)
                layout.updateRememberedValue(current2)
            }
            YourRankCard(changed2, changed4, current2 as Function0<Unit>, layout, 6)
            layout.endReplaceGroup()
        } else {
            // The fallback also keeps its own replace-group key and remembers the lambda built
            // with index 3 for the error layout's button.
            layout.startReplaceGroup(-2073389606)
            val changed2 = layout.changedInstance(viewModel)
            var currentCompositeKeyHashCode = layout.rememberedValue()
            if (changed2 || currentCompositeKeyHashCode == companion) {
                currentCompositeKeyHashCode = ViewModelLambda(viewModel, 3)
                layout.updateRememberedValue(currentCompositeKeyHashCode)
            }
            ErrorRankContent(currentCompositeKeyHashCode as Function0<Unit>, layout, 6)
            layout.endReplaceGroup()
        }
    } else {
        // When skipping, the composer keeps the nodes recorded last time for this group, and none
        // of the child layouts is called.
        layout.skipToGroupEnd()
    }
    // endRestartGroup returns null when no restart scope is needed. Otherwise the block stored
    // here holds the same view, view model and flags, so this scope can be recomposed on its own.
    val endRestartGroup = layout.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.block = ComposeLambdaDispatcher2(view, viewModel, changed, 18)
    }
}

/**
 * Shows the rank as a badge followed by one image per digit. It adds a "top" line for percentiles
 * under 76 and a transparent button that invokes onViewPastRanks.
 */
fun YourRankCard(
    rankNumber: String,
    percentileRank: String,
    onViewPastRanks: Function0<Unit>,
    modifier: Composer?,
    changed: Int
) {
    // Both biases are read once and reused. endFraction aligns each digit inside the row, and
    // centerVertical2 feeds the alignment of the row, the text and the button.
    val endFraction = ExtrasColors.RIGHT_BIAS
    val centerVertical2 = ExtrasColors.CENTER_VERTICAL_BIAS
    val layout = modifier!!.startRestartGroup(765509995)
    // Argument bits sit in separate fields: rankNumber uses 32/16, percentileRank uses 256/128,
    // and onViewPastRanks uses 2048/1024, the higher value meaning changed.
    val i2 = changed or
            (if (layout.changed(rankNumber)) 32 else 16) or
            (if (layout.changed(percentileRank)) 256 else 128) or
            (if (layout.changedInstance(onViewPastRanks)) 2048 else 1024)
    val snapshotKeyElementBuffer = i2 and 1
    // 0x493 masks bit 1, bit 2 and the low bit of each argument field, and 1170 is 2+16+128+1024.
    // With the 6 passed by ShowRankView and nothing changed, i2 is 6+16+128+1024=1174, masked to
    // 1170, so the body can be skipped. A changed rank gives 6+32+128+1024=1190, masked to 1154,
    // which forces a rebuild.
    val i3 = (i2 and 0x493) != 1170
    if ((i3 || !layout.skipping)) {
        // Every modifier chain below starts fresh from the empty Modifier companion rather than
        // from a caller-supplied modifier.
        val current9 = Modifier
        // Root box
        val fillMaxWidth2 = ComposeHost.fillMaxWidth(current9, 1.0F)
        val default5 = BoxDefaults.getMeasurePolicy(ExtrasColors.TOP_LEFT, false)
        // The key hash and the composition-local map are read before the node is started, so they
        // describe the position this node is about to occupy.
        val static = layout.compoundKeyHash.hashCode()
        val current3 = layout.currentCompositionLocalMap
        // materialize resolves the modifier chain in the current composition before it is handed
        // to the node through SetModifier.
        val materialize2 = layout.materialize(fillMaxWidth2)
        val lambda2 = ComposeUiNode.Constructor
        val k = layout.applier
        // A null applier means the composer cannot apply node changes, and the call goes to
        // invalidApplier before any node is started.
        if (k == null) {
            invalidApplier()
        }
        // On first composition inserting is true and a new node comes from the constructor. On
        // later passes useNode takes the existing node, and the setters below update it in place.
        layout.startReusableNode()
        if (layout.inserting) {
            layout.createNode(lambda2)
        } else {
            layout.useNode()
        }
        // The measure policy, composition locals, key hash, INIT step and materialized modifier
        // are applied in this order to the node just started or reused.
        ComposerSetters.set(layout, default5, ComposeUiNode.SetMeasurePolicy)
        ComposerSetters.set(layout, current3, ComposeUiNode.SetResolvedCompositionLocals)
        ComposerSetters.setKeyHash(
            layout,
            static,
            ComposeNodeFactory.SET_KEY_HASH
        )
        ComposerSetters.init(
            layout,
            ComposeNodeFactory.INIT
        )
        ComposerSetters.set(layout, materialize2, ComposeUiNode.SetModifier)
        // Column inside the box
        val size2 = ComposeHost.wrapContentHeight(current9, null, 3)
        // The column wraps its content height and sits at the top center of the full-width root
        // box.
        val j0 = BoxScopeAligner.align(size2, ExtrasColors.TOP_CENTER)
        val default3 = ComposableCacheHolder.columnMeasurePolicy(
            Arrangements.TOP,
            ExtrasColors.COLUMN_ALIGNMENT,
            layout,
            0
        )
        val static2 = layout.compoundKeyHash.hashCode()
        val current5 = layout.currentCompositionLocalMap
        val materialize3 = layout.materialize(j0)
        val k2 = layout.applier
        if (k2 == null) {
            invalidApplier()
        }
        layout.startReusableNode()
        if (layout.inserting) {
            layout.createNode(lambda2)
        } else {
            layout.useNode()
        }
        ComposerSetters.set(layout, default3, ComposeUiNode.SetMeasurePolicy)
        ComposerSetters.set(layout, current5, ComposeUiNode.SetResolvedCompositionLocals)
        // This receives the same key hash and INIT factory that the root box passed to setKeyHash
        // and init in two separate calls.
        StringUtils.setKeyHashAndInit(
            static2,
            layout,
            ComposeNodeFactory.SET_KEY_HASH,
            layout,
            ComposeNodeFactory.INIT
        )
        ComposerSetters.set(layout, materialize3, ComposeUiNode.SetModifier)
        // Row with the rank badge and the digits
        val rowModifier = TaggedModifiers.tag(
            StringUtils.align(
                centerVertical2,
                ComposeHost.wrapContentHeight(current9, null, 3)
            ),
            RankDigitsTag.INSTANCE,
            layout,
            48
        )
        val rowPolicy = RowPolicies.rowMeasurePolicy(
            Arrangements.START,
            ExtrasColors.ROW_ALIGNMENT,
            layout,
            0
        )
        val static3 = layout.compoundKeyHash.hashCode()
        val current6 = layout.currentCompositionLocalMap
        val materialize4 = layout.materialize(rowModifier)
        val k3 = layout.applier
        if (k3 == null) {
            invalidApplier()
        }
        layout.startReusableNode()
        if (layout.inserting) {
            layout.createNode(lambda2)
        } else {
            layout.useNode()
        }
        ComposerSetters.set(layout, rowPolicy, ComposeUiNode.SetMeasurePolicy)
        ComposerSetters.set(layout, current6, ComposeUiNode.SetResolvedCompositionLocals)
        StringUtils.setKeyHashAndInit(
            static3,
            layout,
            ComposeNodeFactory.SET_KEY_HASH,
            layout,
            ComposeNodeFactory.INIT
        )
        ComposerSetters.set(layout, materialize4, ComposeUiNode.SetModifier)
        // The badge image is added first, so with START arrangement it sits at the row's start,
        // ahead of the digit images.
        val iVar5 = PainterResources.painterResource(
            R.drawable.chipotle_u_rank,
            6,
            layout
        )
        val drawable = MultiRoleHelper.FIT
        Images.image(
            iVar5,
            null,
            PaddingHelper.padding(
                ComposeHost.wrapContentWidth(
                    ComposeHost.size(
                        current9,
                        65.0F
                    ),
                    null,
                    3
                ),
                0.0F,
                5.0F,
                0.0F,
                0.0F,
                13
            ),
            null,
            drawable,
            0.0F,
            null,
            layout,
            25016,
            104
        )
        // Each character of rankNumber is turned into an Int with digitToInt. A character that is
        // not a decimal digit throws IllegalArgumentException, and an empty string yields an empty
        // list, so only the badge is drawn.
        val iterator = rankNumber.length
        val arrayList = ArrayList<Int>(iterator)
        var i5 = 0
        while (i5 < iterator) {
            arrayList.add(rankNumber[i5].digitToInt())
            i5++
        }
        val size3 = arrayList.size
        // modifier2 is shared by both loops: it starts at 0 and grows by a fixed step after each
        // digit.
        var modifier2: Float = 0.0F
        // Up to three digits are drawn large, longer ranks smaller
        if (size3 <= 3) {
            layout.startReplaceGroup(356743118)
            val iterator2 = arrayList.iterator()
            while (iterator2.hasNext()) {
                val v = iterator2.next()
                val clipMath = ComposeHost.wrapContentSize(current9)
                // In the large branch the height is 150 plus the running offset, and the same
                // offset goes into the padding. For rank "42", digit 4 gets height 150 and padding
                // 0, and digit 2 gets height 154 and padding 4.
                val bDigitColor = ComposeHost.height(clipMath, 150 + modifier2)
                val paddedComposable = PaddingHelper.padding(
                    bDigitColor,
                    0.0F,
                    0.0F,
                    0.0F,
                    modifier2,
                    7
                )
                val up = PainterResources.painterResource(
                    getDigitDrawable(v),
                    0,
                    layout
                )
                // Each digit is aligned in the row with the bias read at the top, applied after
                // the height and padding.
                val spacingRefs = RowScopeAligner.align(endFraction, paddedComposable)
                Images.image(
                    up,
                    null,
                    spacingRefs,
                    null,
                    drawable,
                    0.0F,
                    null,
                    layout,
                    24632,
                    104
                )
                // A step of 4 gives 150, 154 and 158 for a three-digit rank.
                modifier2 += 4.0f
            }
            layout.endReplaceGroup()
        } else {
            layout.startReplaceGroup(357488079)
            val iterator3 = arrayList.iterator()
            while (iterator3.hasNext()) {
                val v2 = iterator3.next()
                val clipMath2 = ComposeHost.wrapContentSize(current9)
                // In the small branch the base is 80 and the step is 2. Rank "12345" gives heights
                // 80, 82, 84, 86 and 88, with matching padding values 0 to 8.
                val bDigitColor2 = ComposeHost.height(clipMath2, 80 + modifier2)
                val paddedComposable2 = PaddingHelper.padding(
                    bDigitColor2,
                    0.0F,
                    0.0F,
                    0.0F,
                    modifier2,
                    7
                )
                val up2 = PainterResources.painterResource(
                    getDigitDrawable(v2),
                    0,
                    layout
                )
                val spacingRefs2 = RowScopeAligner.align(endFraction, paddedComposable2)
                Images.image(
                    up2,
                    null,
                    spacingRefs2,
                    null,
                    drawable,
                    0.0F,
                    null,
                    layout,
                    24632,
                    104
                )
                modifier2 += 2.0f
            }
            layout.endReplaceGroup()
        }
        // This closes the row node only. The column and root box stay open for the text and button
        // below.
        layout.endNode()
        // percentileRank must parse as an Int, and a non-numeric string throws
        // NumberFormatException here. A value of "10" is below 76 and shows the line, while "80"
        // takes the empty branch.
        if (percentileRank.toInt() < "76".toInt()) {
            layout.startReplaceGroup(-1513249172)
            Spacers.spacer(
                layout,
                ComposeHost.height(current9, 16.0F)
            )
            val j02 = TaggedModifiers.tag(
                StringUtils.align(
                    centerVertical2,
                    ComposeHost.wrapContentHeight(current9, null, 3)
                ),
                ModifierSetter.INSTANCE,
                layout,
                48
            )
            // The percentile string is passed as the single format argument of the "top" string
            // resource.
            val s2 = StringResources.formattedStringResource(
                com.bellavia.ordering.R.string.chipotle_u_your_rank_top,
                arrayOf<Any>(percentileRank),
                layout
            )
            val re2 = AppTypography.BASE
            val plus16 = TextUnits.sp(16)
            val vFontWeight = FontWeightHolder.EMPHASIS
            // The style is derived from AppTypography.BASE with the text color, 16 sp and the
            // emphasis weight. All other slots are left at their empty values.
            val contentState = ContentState.copy(
                re2,
                ColorPalette.TEXT,
                plus16,
                vFontWeight,
                null,
                0L,
                null,
                null,
                null,
                0,
                0L,
                null,
                null,
                16777208
            )
            TextComposable.text(
                s2,
                j02,
                0L,
                0L,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                contentState,
                layout,
                0,
                0,
                131068
            )
            layout.endReplaceGroup()
        } else {
            // An empty group with its own key still marks the hidden case, so moving across the
            // threshold swaps group contents instead of misreading slots.
            layout.startReplaceGroup(-1512711973)
            layout.endReplaceGroup()
        }
        Spacers.spacer(
            layout,
            ComposeHost.height(current9, 20.0F)
        )
        val j03 = TaggedModifiers.tag(
            VerticalAlignmentWrapper(centerVertical2),
            StudentRankUnused.INSTANCE,
            layout,
            48
        )
        val plus2 = StringResources.stringResource(
            layout,
            com.bellavia.ordering.R.string.chipotle_u_your_rank_view_past_btn
        )
        // Unlike the order and error layouts, this button is transparent and gets explicit colors
        // built from BUTTON_CONTENT.
        val transparent = ButtonStyle.TRANSPARENT
        val buttonColors = ButtonColorDefaults.colors(
            ColorPalette.BUTTON_CONTENT,
            0L,
            0L,
            layout,
            14
        )
        // 0x1c00 covers the callback's three-bit field. Only the value 2048, a different callback
        // instance, forces a new IndexedLambda, and otherwise the stored one is reused unless the
        // slot is still empty.
        val defaultComposeMask = i2 and 0x1c00
        val i22 = if (defaultComposeMask != 2048) 0 else 1
        var i8 = layout.rememberedValue()
        if (i22 != 0 || i8 == Composer.Empty) {
            i8 = IndexedLambda(11, onViewPastRanks)
            layout.updateRememberedValue(i8)
        }
        BackButtonComposable.button(
            plus2,
            i8 as Function0<Unit>,
            j03,
            transparent,
            ButtonSize.MEDIUM,
            false,
            false,
            null,
            null,
            null,
            null,
            32.0f,
            buttonColors,
            null,
            null,
            layout,
            27648,
            48,
            26592
        )
        Spacers.spacer(
            layout,
            ComposeHost.height(current9, 30.0F)
        )
        // These two calls close the column and then the root box. Together with the row's endNode
        // they balance the three startReusableNode calls.
        layout.endNode()
        layout.endNode()
    } else {
        layout.skipToGroupEnd()
    }
    // The restart block keeps the original changed flags, not i2, so a restart recomputes the
    // argument bits against the stored values.
    val endRestartGroup = layout.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.block = ViewPastRanksLambda(
            rankNumber,
            percentileRank,
            onViewPastRanks,
            changed
        )
    }
}

/**
 * Shows a title, a centered body text and a primary button that runs onOrderNow, all in a centered
 * column inside a full-width box.
 */
fun OrderRankContent(onOrderNow: Function0<Unit>, modifier: Composer?, changed: Int) {
    val centerVertical2 = ExtrasColors.CENTER_VERTICAL_BIAS
    val layout = modifier!!.startRestartGroup(537752250)
    // onOrderNow adds 32 when it is a different instance and 16 when it is the same.
    val i = changed or (if (layout.changedInstance(onOrderNow)) 32 else 16)
    val snapshotKeyElementBuffer = i and 1
    // Skipping needs the masked bits to equal 18 (2+16). With changed=6 and the same callback,
    // i=22, and 22 and 0x13 is 18, so the body can be skipped. A new callback gives 38, masked to
    // 2, which forces a rebuild.
    val i2 = (i and 0x13) != 18
    if ((i2 || !layout.skipping)) {
        val current4 = Modifier
        // Root box
        val fillMaxWidth2 = ComposeHost.fillMaxWidth(current4, 1.0F)
        val default5 = BoxDefaults.getMeasurePolicy(ExtrasColors.TOP_LEFT, false)
        val static = layout.compoundKeyHash.hashCode()
        val current3 = layout.currentCompositionLocalMap
        val materialize2 = layout.materialize(fillMaxWidth2)
        val lambda2 = ComposeUiNode.Constructor
        val k = layout.applier
        if (k == null) {
            invalidApplier()
        }
        layout.startReusableNode()
        if (layout.inserting) {
            layout.createNode(lambda2)
        } else {
            layout.useNode()
        }
        ComposerSetters.set(layout, default5, ComposeUiNode.SetMeasurePolicy)
        ComposerSetters.set(layout, current3, ComposeUiNode.SetResolvedCompositionLocals)
        ComposerSetters.setKeyHash(
            layout,
            static,
            ComposeNodeFactory.SET_KEY_HASH
        )
        ComposerSetters.init(
            layout,
            ComposeNodeFactory.INIT
        )
        ComposerSetters.set(layout, materialize2, ComposeUiNode.SetModifier)
        // Centered column inside the box
        val size2 = ComposeHost.wrapContentHeight(current4, null, 3)
        // The column wraps its height at the top center of the box and carries RankContentTag.
        val j0 = TaggedModifiers.tag(
            BoxScopeAligner.align(size2, ExtrasColors.TOP_CENTER),
            RankContentTag.INSTANCE,
            layout,
            48
        )
        // The column uses CENTER arrangement with the shared bias, unlike the TOP arrangement in
        // the rank layouts.
        val default3 = ComposableCacheHolder.columnMeasurePolicy(Arrangements.CENTER, centerVertical2, layout, 54)
        val static2 = layout.compoundKeyHash.hashCode()
        val current5 = layout.currentCompositionLocalMap
        val materialize3 = layout.materialize(j0)
        val k2 = layout.applier
        if (k2 == null) {
            invalidApplier()
        }
        layout.startReusableNode()
        if (layout.inserting) {
            layout.createNode(lambda2)
        } else {
            layout.useNode()
        }
        ComposerSetters.set(layout, default3, ComposeUiNode.SetMeasurePolicy)
        ComposerSetters.set(layout, current5, ComposeUiNode.SetResolvedCompositionLocals)
        StringUtils.setKeyHashAndInit(
            static2,
            layout,
            ComposeNodeFactory.SET_KEY_HASH,
            layout,
            ComposeNodeFactory.INIT
        )
        ComposerSetters.set(layout, materialize3, ComposeUiNode.SetModifier)
        Spacers.spacer(
            layout,
            ComposeHost.height(current4, 16.0F)
        )
        // The title has a fixed 34 dp height, then wraps its content height, is centered with the
        // shared bias, and is tagged with RankTitleTag.
        val j02 = TaggedModifiers.tag(
            StringUtils.align(
                centerVertical2,
                ComposeHost.wrapContentHeight(
                    ComposeHost.height(current4, 34.0F),
                    null,
                    3
                )
            ),
            RankTitleTag.INSTANCE,
            layout,
            48
        )
        val text = StringResources.stringResource(
            layout,
            com.bellavia.ordering.R.string.chipotle_u_your_rank_loading
        )
        val re2 = AppTypography.BASE
        val sp16 = TextUnits.sp(16)
        val sp22 = TextUnits.sp(22)
        val vFontWeight = FontWeightHolder.EMPHASIS
        // The title style matches the body style pattern but adds a 22 sp value in a slot that the
        // body style leaves at 0L.
        val contentState = ContentState.copy(
            re2,
            ColorPalette.TEXT,
            sp16,
            vFontWeight,
            null,
            0L,
            null,
            null,
            null,
            0,
            sp22,
            null,
            null,
            16646136
        )
        TextComposable.text(
            text,
            j02,
            0L,
            0L,
            null,
            0L,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            contentState,
            layout,
            0,
            0,
            131068
        )
        val j0hyi = StringUtils.align(
            centerVertical2,
            ComposeHost.wrapContentHeight(current4, null, 3)
        )
        // The same 47 dp value is used for two sides of the body text's padding.
        val i5Hyi = 47.0F
        val j02Hyi = TaggedModifiers.tag(
            PaddingHelper.padding(
                j0hyi,
                i5Hyi,
                0.0F,
                i5Hyi,
                0.0F,
                10
            ),
            ModifierSetter.INSTANCE,
            layout,
            48
        )
        val iVar72 = StringResources.stringResource(
            layout,
            com.bellavia.ordering.R.string.chipotle_u_your_rank_empty_state
        )
        val jze1 = ContentState.copy(
            re2,
            ColorPalette.TEXT,
            TextUnits.sp(14),
            FontWeightHolder.REGULAR,
            null,
            0L,
            null,
            null,
            null,
            0,
            0L,
            null,
            null,
            16777208
        )
        // The body text is passed 2 in the same position where the other text calls pass 0, with
        // TextAlign.Center alongside. The error screen's body text repeats this.
        TextComposable.text(
            iVar72,
            j02Hyi,
            0L,
            0L,
            null,
            0L,
            TextAlign.Center,
            0L,
            0,
            false,
            2,
            0,
            null,
            jze1,
            layout,
            0,
            24576,
            113660
        )
        Spacers.spacer(
            layout,
            ComposeHost.height(current4, 20.0F)
        )
        // The button is centered with the shared bias and tagged with OrderButtonTag.
        val j03 = TaggedModifiers.tag(
            VerticalAlignmentWrapper(centerVertical2),
            OrderButtonTag.INSTANCE,
            layout,
            48
        )
        val plus2 = StringResources.stringResource(
            layout,
            com.bellavia.ordering.R.string.chipotle_u_your_rank_order_btn
        )
        // 0x70 covers the callback's field. Only 32, a changed instance, rebuilds the
        // IndexedLambda, so an unchanged onOrderNow keeps the stored click handler.
        val composeMask3 = i and 0x70
        val i7 = if (composeMask3 != 32) 0 else 1
        var i6 = layout.rememberedValue()
        if (i7 != 0 || i6 == Composer.Empty) {
            i6 = IndexedLambda(9, onOrderNow)
            layout.updateRememberedValue(i6)
        }
        // PRIMARY style with null colors, unlike the transparent view-past button, which gets
        // explicit colors.
        BackButtonComposable.button(
            plus2,
            i6 as Function0<Unit>,
            j03,
            ButtonStyle.PRIMARY,
            ButtonSize.MEDIUM,
            false,
            false,
            null,
            null,
            null,
            null,
            32.0f,
            null,
            null,
            null,
            layout,
            27648,
            48,
            30688
        )
        Spacers.spacer(
            layout,
            ComposeHost.height(current4, 30.0F)
        )
        // The first call closes the column and the second closes the root box, matching the two
        // nodes started above.
        layout.endNode()
        layout.endNode()
    } else {
        layout.skipToGroupEnd()
    }
    val endRestartGroup = layout.endRestartGroup()
    if (endRestartGroup != null) {
        // The restart block records index 0. ErrorRankContent uses the same class with index 1.
        endRestartGroup.block = OrderRankScopeLambda(onOrderNow, changed, 0)
    }
}

/**
 * Uses the same box, column, title, body and button layout as OrderRankContent. It differs in that
 * its title, body and button modifiers carry no tags, the body comes from the error-state string,
 * and the button runs onTryAgain.
 */
fun ErrorRankContent(onTryAgain: Function0<Unit>, modifier: Composer?, changed: Int) {
    val centerVertical2 = ExtrasColors.CENTER_VERTICAL_BIAS
    val layout = modifier!!.startRestartGroup(959103519)
    // The mask and skip test follow the same trace as OrderRankContent: with changed=6 and the
    // same callback, the masked value is 18 and the body can be skipped.
    val i = changed or (if (layout.changedInstance(onTryAgain)) 32 else 16)
    val snapshotKeyElementBuffer = i and 1
    val i2 = (i and 0x13) != 18
    if ((i2 || !layout.skipping)) {
        val current4 = Modifier
        // Root box
        val fillMaxWidth2 = ComposeHost.fillMaxWidth(current4, 1.0F)
        val default5 = BoxDefaults.getMeasurePolicy(ExtrasColors.TOP_LEFT, false)
        val static = layout.compoundKeyHash.hashCode()
        val current3 = layout.currentCompositionLocalMap
        val materialize2 = layout.materialize(fillMaxWidth2)
        val lambda2 = ComposeUiNode.Constructor
        val k = layout.applier
        if (k == null) {
            invalidApplier()
        }
        layout.startReusableNode()
        if (layout.inserting) {
            layout.createNode(lambda2)
        } else {
            layout.useNode()
        }
        ComposerSetters.set(layout, default5, ComposeUiNode.SetMeasurePolicy)
        ComposerSetters.set(layout, current3, ComposeUiNode.SetResolvedCompositionLocals)
        ComposerSetters.setKeyHash(
            layout,
            static,
            ComposeNodeFactory.SET_KEY_HASH
        )
        ComposerSetters.init(
            layout,
            ComposeNodeFactory.INIT
        )
        ComposerSetters.set(layout, materialize2, ComposeUiNode.SetModifier)
        // Centered column inside the box
        val size2 = ComposeHost.wrapContentHeight(current4, null, 3)
        val j0 = TaggedModifiers.tag(
            BoxScopeAligner.align(size2, ExtrasColors.TOP_CENTER),
            RankContentTag.INSTANCE,
            layout,
            48
        )
        val default3 = ComposableCacheHolder.columnMeasurePolicy(Arrangements.CENTER, centerVertical2, layout, 54)
        val static2 = layout.compoundKeyHash.hashCode()
        val current5 = layout.currentCompositionLocalMap
        val materialize3 = layout.materialize(j0)
        val k2 = layout.applier
        if (k2 == null) {
            invalidApplier()
        }
        layout.startReusableNode()
        if (layout.inserting) {
            layout.createNode(lambda2)
        } else {
            layout.useNode()
        }
        ComposerSetters.set(layout, default3, ComposeUiNode.SetMeasurePolicy)
        ComposerSetters.set(layout, current5, ComposeUiNode.SetResolvedCompositionLocals)
        StringUtils.setKeyHashAndInit(
            static2,
            layout,
            ComposeNodeFactory.SET_KEY_HASH,
            layout,
            ComposeNodeFactory.INIT
        )
        ComposerSetters.set(layout, materialize3, ComposeUiNode.SetModifier)
        Spacers.spacer(
            layout,
            ComposeHost.height(current4, 16.0F)
        )
        // The title modifier is the same 34 dp, wrapped and centered chain as in OrderRankContent,
        // but without a tag.
        val j02 = StringUtils.align(
            centerVertical2,
            ComposeHost.wrapContentHeight(
                ComposeHost.height(current4, 34.0F),
                null,
                3
            )
        )
        val text = StringResources.stringResource(
            layout,
            com.bellavia.ordering.R.string.chipotle_u_your_rank_loading
        )
        val re2 = AppTypography.BASE
        val sp16 = TextUnits.sp(16)
        val sp22 = TextUnits.sp(22)
        val vFontWeight = FontWeightHolder.EMPHASIS
        val contentState = ContentState.copy(
            re2,
            ColorPalette.TEXT,
            sp16,
            vFontWeight,
            null,
            0L,
            null,
            null,
            null,
            0,
            sp22,
            null,
            null,
            16646136
        )
        TextComposable.text(
            text,
            j02,
            0L,
            0L,
            null,
            0L,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            contentState,
            layout,
            0,
            0,
            131068
        )
        // The body padding is built inline with 47 dp for two sides, without the tag the order
        // layout adds.
        val errorModifier = PaddingHelper.padding(
            StringUtils.align(
                centerVertical2,
                ComposeHost.wrapContentHeight(current4, null, 3)
            ),
            47.0F,
            0.0F,
            47.0F,
            0.0F,
            10
        )
        val s3 = StringResources.stringResource(
            layout,
            com.bellavia.ordering.R.string.chipotle_u_your_rank_error_state
        )
        val jze2 = ContentState.copy(
            re2,
            ColorPalette.TEXT,
            TextUnits.sp(14),
            FontWeightHolder.REGULAR,
            null,
            0L,
            null,
            null,
            null,
            0,
            0L,
            null,
            null,
            16777208
        )
        TextComposable.text(
            s3,
            errorModifier,
            0L,
            0L,
            null,
            0L,
            TextAlign.Center,
            0L,
            0,
            false,
            2,
            0,
            null,
            jze2,
            layout,
            0,
            24576,
            113660
        )
        Spacers.spacer(
            layout,
            ComposeHost.height(current4, 20.0F)
        )
        // The button modifier is only the vertical alignment wrapper, with no tag.
        val j03 = VerticalAlignmentWrapper(centerVertical2)
        val s4 = StringResources.stringResource(
            layout,
            com.bellavia.ordering.R.string.chipotle_u_your_rank_try_btn
        )
        // As in OrderRankContent, only a changed onTryAgain, with the field equal to 32, rebuilds
        // the handler stored under index 10.
        val composeMask3 = i and 0x70
        val i7 = if (composeMask3 != 32) 0 else 1
        var i6 = layout.rememberedValue()
        if (i7 != 0 || i6 == Composer.Empty) {
            i6 = IndexedLambda(10, onTryAgain)
            layout.updateRememberedValue(i6)
        }
        BackButtonComposable.button(
            s4,
            i6 as Function0<Unit>,
            j03,
            ButtonStyle.PRIMARY,
            ButtonSize.MEDIUM,
            false,
            false,
            null,
            null,
            null,
            null,
            32.0f,
            null,
            null,
            null,
            layout,
            27648,
            48,
            30688
        )
        Spacers.spacer(
            layout,
            ComposeHost.height(current4, 30.0F)
        )
        layout.endNode()
        layout.endNode()
    } else {
        layout.skipToGroupEnd()
    }
    val endRestartGroup = layout.endRestartGroup()
    if (endRestartGroup != null) {
        // The same restart-block class as OrderRankContent, distinguished by index 1.
        endRestartGroup.block = OrderRankScopeLambda(onTryAgain, changed, 1)
    }
}

/**
 * Like YourRankCard, but it can draw a confetti image behind the content, lets the column fill the
 * box, and draws every digit at one fixed height.
 */
fun RankResultCard(
    rankNumber: String,
    percentileRank: String,
    showConfetti: Boolean,
    onViewPastRanks: Function0<Unit>,
    modifier: Composer?,
    changed: Int
) {
    val centerVertical2 = ExtrasColors.CENTER_VERTICAL_BIAS
    val layout = modifier!!.startRestartGroup(1776208126)
    // Five arguments need bits up to 16384, so the mask is built in two steps: rankNumber 32/16,
    // percentileRank 256/128, showConfetti 2048/1024, and onViewPastRanks 16384/8192.
    val i = changed or
            (if (layout.changed(rankNumber)) 32 else 16) or
            (if (layout.changed(percentileRank)) 256 else 128)
    val i2 = i or
            (if (layout.changed(showConfetti)) 2048 else 1024) or
            (if (layout.changedInstance(onViewPastRanks)) 16384 else 8192)
    val snapshotKeyElementBuffer = i2 and 1
    // 9362 is 2+16+128+1024+8192. With changed=6 and nothing changed, i2=9366, masked with 0x2493
    // to 9362, so the body can be skipped. A flipped showConfetti adds 2048 instead of 1024 and
    // forces a rebuild.
    val i3 = (i2 and 0x2493) != 9362
    if ((i3 || !layout.skipping)) {
        val current7 = Modifier
        // Root box
        val fillMaxWidth2 = ComposeHost.fillMaxWidth(current7, 1.0F)
        val default5 = BoxDefaults.getMeasurePolicy(ExtrasColors.TOP_LEFT, false)
        val static = layout.compoundKeyHash.hashCode()
        val current3 = layout.currentCompositionLocalMap
        val materialize2 = layout.materialize(fillMaxWidth2)
        val lambda2 = ComposeUiNode.Constructor
        val k = layout.applier
        if (k == null) {
            invalidApplier()
        }
        layout.startReusableNode()
        if (layout.inserting) {
            layout.createNode(lambda2)
        } else {
            layout.useNode()
        }
        ComposerSetters.set(layout, default5, ComposeUiNode.SetMeasurePolicy)
        ComposerSetters.set(layout, current3, ComposeUiNode.SetResolvedCompositionLocals)
        ComposerSetters.setKeyHash(
            layout,
            static,
            ComposeNodeFactory.SET_KEY_HASH
        )
        ComposerSetters.init(
            layout,
            ComposeNodeFactory.INIT
        )
        ComposerSetters.set(layout, materialize2, ComposeUiNode.SetModifier)
        // The confetti image is added before the column, so it is the box's first child and the
        // column comes after it.
        if (showConfetti) {
            layout.startReplaceGroup(-570094034)
            // The image fills the box and is shifted up by 70 dp.
            val offset = TaggedModifiers.tag(
                ComposeHost.FILL_MAX_SIZE.offset(y = Dp(-70.0F)),
                ConfettiTag.INSTANCE,
                layout,
                54
            )
            val up = PainterResources.painterResource(
                R.drawable.chipotle_u_your_rank_confetti,
                6,
                layout
            )
            // The confetti is scaled with CROP, while the badge and digits use FIT.
            val drawable = MultiRoleHelper.CROP
            Images.image(
                up,
                null,
                offset,
                null,
                drawable,
                0.0F,
                null,
                layout,
                24632,
                104
            )
            layout.endReplaceGroup()
        } else {
            // An empty keyed group marks the no-confetti case, so toggling showConfetti swaps only
            // this group.
            layout.startReplaceGroup(-569699714)
            layout.endReplaceGroup()
        }
        // Column inside the box
        val j0 = BoxScopeAligner.align(
            ComposeHost.fillMaxSize(current7, 1.0F),
            ExtrasColors.CONTENT_ALIGNMENT
        )
        val default3 = ComposableCacheHolder.columnMeasurePolicy(
            Arrangements.TOP,
            ExtrasColors.COLUMN_ALIGNMENT,
            layout,
            0
        )
        val static2 = layout.compoundKeyHash.hashCode()
        val current5 = layout.currentCompositionLocalMap
        val materialize3 = layout.materialize(j0)
        val k2 = layout.applier
        if (k2 == null) {
            invalidApplier()
        }
        layout.startReusableNode()
        if (layout.inserting) {
            layout.createNode(lambda2)
        } else {
            layout.useNode()
        }
        ComposerSetters.set(layout, default3, ComposeUiNode.SetMeasurePolicy)
        ComposerSetters.set(layout, current5, ComposeUiNode.SetResolvedCompositionLocals)
        StringUtils.setKeyHashAndInit(
            static2,
            layout,
            ComposeNodeFactory.SET_KEY_HASH,
            layout,
            ComposeNodeFactory.INIT
        )
        ComposerSetters.set(layout, materialize3, ComposeUiNode.SetModifier)
        // Row with the rank badge and the digits
        val size2 = ComposeHost.wrapContentHeight(current7, null, 3)
        val j02 = TaggedModifiers.tag(
            StringUtils.align(centerVertical2, size2),
            RankDigitsTag.INSTANCE,
            layout,
            48
        )
        val rowPolicy = RowPolicies.rowMeasurePolicy(
            Arrangements.START,
            ExtrasColors.ROW_ALIGNMENT,
            layout,
            0
        )
        val static3 = layout.compoundKeyHash.hashCode()
        val current6 = layout.currentCompositionLocalMap
        val materialize4 = layout.materialize(j02)
        val k3 = layout.applier
        if (k3 == null) {
            invalidApplier()
        }
        layout.startReusableNode()
        if (layout.inserting) {
            layout.createNode(lambda2)
        } else {
            layout.useNode()
        }
        ComposerSetters.set(layout, rowPolicy, ComposeUiNode.SetMeasurePolicy)
        ComposerSetters.set(layout, current6, ComposeUiNode.SetResolvedCompositionLocals)
        StringUtils.setKeyHashAndInit(
            static3,
            layout,
            ComposeNodeFactory.SET_KEY_HASH,
            layout,
            ComposeNodeFactory.INIT
        )
        ComposerSetters.set(layout, materialize4, ComposeUiNode.SetModifier)
        val iVar6 = PainterResources.painterResource(
            R.drawable.chipotle_u_rank,
            6,
            layout
        )
        val drawable2 = MultiRoleHelper.FIT
        Images.image(
            iVar6,
            null,
            PaddingHelper.padding(
                ComposeHost.wrapContentWidth(
                    ComposeHost.size(
                        current7,
                        65.0F
                    ),
                    null,
                    3
                ),
                0.0F,
                5.0F,
                0.0F,
                0.0F,
                13
            ),
            null,
            drawable2,
            0.0F,
            null,
            layout,
            25016,
            104
        )
        // The digit loop sits in a single replace group. This layout has no size split, so one key
        // serves every rank length.
        layout.startReplaceGroup(-1890229897)
        // As in YourRankCard, a non-digit character throws IllegalArgumentException, and an empty
        // rank draws only the badge.
        val iterator = rankNumber.length
        val arrayList = ArrayList<Int>(iterator)
        var index = 0
        while (index < iterator) {
            arrayList.add(rankNumber[index].digitToInt())
            index++
        }
        val iterator2 = arrayList.iterator()
        while (iterator2.hasNext()) {
            val v = iterator2.next()
            val clipMath = ComposeHost.wrapContentSize(current7)
            // Every digit gets height 150 with no extra padding or row alignment, so "42" draws
            // two images of equal height.
            val bDigitColor = ComposeHost.height(clipMath, 150.0F)
            val up2 = PainterResources.painterResource(
                getDigitDrawable(v),
                0,
                layout
            )
            Images.image(
                up2,
                null,
                bDigitColor,
                null,
                drawable2,
                0.0F,
                null,
                layout,
                25016,
                104
            )
        }
        layout.endReplaceGroup()
        layout.endNode()
        // The same threshold as YourRankCard applies: a non-numeric percentile throws
        // NumberFormatException, and values from 76 up show no "top" line.
        if (percentileRank.toInt() < "76".toInt()) {
            layout.startReplaceGroup(-1223454599)
            Spacers.spacer(
                layout,
                ComposeHost.height(current7, 16.0F)
            )
            val j03 = TaggedModifiers.tag(
                StringUtils.align(
                    centerVertical2,
                    ComposeHost.wrapContentHeight(current7, null, 3)
                ),
                ModifierSetter.INSTANCE,
                layout,
                48
            )
            val text = StringResources.formattedStringResource(
                com.bellavia.ordering.R.string.chipotle_u_your_rank_top,
                arrayOf<Any>(percentileRank),
                layout
            )
            val re2 = AppTypography.BASE
            val plus16 = TextUnits.sp(16)
            val vFontWeight = FontWeightHolder.EMPHASIS
            val contentState = ContentState.copy(
                re2,
                ColorPalette.TEXT,
                plus16,
                vFontWeight,
                null,
                0L,
                null,
                null,
                null,
                0,
                0L,
                null,
                null,
                16777208
            )
            TextComposable.text(
                text,
                j03,
                0L,
                0L,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                contentState,
                layout,
                0,
                0,
                131068
            )
            layout.endReplaceGroup()
        } else {
            layout.startReplaceGroup(-1222917400)
            layout.endReplaceGroup()
        }
        Spacers.spacer(
            layout,
            ComposeHost.height(current7, 20.0F)
        )
        val j05 = TaggedModifiers.tag(
            VerticalAlignmentWrapper(centerVertical2),
            StudentRankUnused.INSTANCE,
            layout,
            48
        )
        val plus3 = StringResources.stringResource(
            layout,
            com.bellavia.ordering.R.string.chipotle_u_your_rank_view_past_btn
        )
        val transparent = ButtonStyle.TRANSPARENT
        val buttonColors = ButtonColorDefaults.colors(
            ColorPalette.BUTTON_CONTENT,
            0L,
            0L,
            layout,
            14
        )
        // 0xe000 covers the callback's field. The value 16384, a different instance, rebuilds the
        // IndexedLambda stored under index 8, and 8192 reuses it.
        val i6 = i2 and 0xe000
        val i8 = if (i6 == 16384) 1 else 0
        var i7 = layout.rememberedValue()
        if (i8 != 0 || i7 == Composer.Empty) {
            i7 = IndexedLambda(8, onViewPastRanks)
            layout.updateRememberedValue(i7)
        }
        BackButtonComposable.button(
            plus3,
            i7 as Function0<Unit>,
            j05,
            transparent,
            ButtonSize.MEDIUM,
            false,
            false,
            null,
            null,
            null,
            null,
            32.0f,
            buttonColors,
            null,
            null,
            layout,
            27648,
            48,
            26592
        )
        Spacers.spacer(
            layout,
            ComposeHost.height(current7, 30.0F)
        )
        // These close the column and then the root box. The row was already closed after the digit
        // loop.
        layout.endNode()
        layout.endNode()
    } else {
        layout.skipToGroupEnd()
    }
    val endRestartGroup = layout.endRestartGroup()
    if (endRestartGroup != null) {
        // The restart block keeps all four arguments and the original flags so this card can be
        // recomposed by itself.
        endRestartGroup.block = RankResultScopeLambda(
            rankNumber,
            percentileRank,
            showConfetti,
            onViewPastRanks,
            changed
        )
    }
}

// Maps a single decimal digit to its drawable.
fun getDigitDrawable(digit: Int): Int {
    // Callers in this file pass only digitToInt() results, which lie in 0 to 9. Any other value,
    // such as 10 or -1, reaches the else branch and throws IllegalStateException.
    return when (digit) {
        0 -> R.drawable.chipotle_u_0
        1 -> R.drawable.chipotle_u_1
        2 -> R.drawable.chipotle_u_2
        3 -> R.drawable.chipotle_u_3
        4 -> R.drawable.chipotle_u_4
        5 -> R.drawable.chipotle_u_5
        6 -> R.drawable.chipotle_u_6
        7 -> R.drawable.chipotle_u_7
        8 -> R.drawable.chipotle_u_8
        9 -> R.drawable.chipotle_u_9
        else -> throw IllegalStateException(
            ("Invalid Digit: " + digit).toString()
        )
    }
}
