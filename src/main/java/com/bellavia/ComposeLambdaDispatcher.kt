/*
 * Renders one of thirteen composable bodies from a single three-argument function, choosing the
 * body by caseIndex and reading its inputs from three untyped captured values. invoke takes a
 * scope or padding value in p1, the Composer in p2 and change flags in p3, and each branch casts
 * the captures to the types it needs. Each body first checks the change flags and the composer's
 * skipping state, then either jumps to the end of its group or emits layout nodes through the
 * composer's start, create-or-reuse, update and end calls. Callbacks and semantics blocks are kept
 * across recompositions in the composer's remembered slots, and keyed ones are rebuilt when their
 * inputs change. Branches 6, 8, 10 and 11 go to private helpers, and any caseIndex above 11 or
 * below 0 falls to the quick-rewards body.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
package com.bellavia

import androidx.compose.ui.text.TextStyle as TextStyleSpec
import com.bellavia.TextComposables as Texts
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import com.bellavia.data.network.model.leaderboards.LeaderboardBadge
import com.bellavia.ordering.ui.fragment.extras.ExtrasFragment
import com.bellavia.ordering.ui.fragment.orderhistory.OrderHistoryFragment
import com.bellavia.ordering.ui.fragment.quickrewards.consolidated.QuickRewardsConsolidatedFragment
import java.util.Locale
import kotlin.reflect.KFunction
import androidx.compose.ui.graphics.Color as ColorValue

/**
 * Holds three captured values and a branch number, and runs as the content lambda of several
 * screens. The captures carry no types, so each branch casts them to the types it expects. If the
 * captures do not match what caseIndex selects, invoke fails with a ClassCastException. p2 must
 * always be a Composer and p3 an Int. p1 is cast only by branches 2, 4 and the default branch; the
 * other branches ignore it.
 */
@Suppress("UNCHECKED_CAST")
class ComposeLambdaDispatcher(
    @JvmField val firstCapture: Any?,
    @JvmField val secondCapture: Any?,
    @JvmField val thirdCapture: Any?,
    @JvmField val caseIndex: Int
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Takes the prompt state first but stores it in thirdCapture and the two callbacks in
     * firstCapture and secondCapture, fixing caseIndex at 5. This matches the casts in branch 5:
     * order-now in the first slot, scan in the second, prompt state in the third.
     */
    constructor(
        thirdCapture: OrderPromptState,
        firstCapture: Function0<Unit>,
        secondCapture: Function0<Unit>
    ) : this(firstCapture, secondCapture, thirdCapture, 5)

    /**
     * Branch 6. The captures are an ExtrasFragment, a list state and an observable UI state. When
     * not skipped, it reads the current ExtrasUiState and hands it to UiHelpers.extrasList
     * together with a row-click callback and the view model's handleEvent. Reading uiState.value
     * here ties this body's recomposition to that state.
     */
    private fun extrasContent(p1: Any?, p2: Any?, p3: Any?): Any? {
        val fragment = firstCapture as ExtrasFragment
        val listState = secondCapture as ListState
        val uiState = thirdCapture as ObservableState<*>
        val composer = p2 as Composer
        val intValue = p3 as Int
        // Skips only when p3 masked with 0x11 equals 16 and the composer reports it may skip. For
        // example, p3 = 16 gives 16 and takes the skip path, while p3 = 17 or p3 = 0 gives 17 or 0
        // and always runs the body.
        if ((intValue and 0x11) != 16 || !composer.skipping) {
            val value = uiState.value as ExtrasUiState
            // The row-click callback is created once, on first composition, when the slot still
            // holds Composer.Empty. It has no key, so later recompositions reuse the same
            // instance.
            var onRowClick = composer.rememberedValue()
            val empty = Composer.Empty
            if (onRowClick === empty) {
                onRowClick = ExtrasCallbacks(29)
                composer.updateRememberedValue(onRowClick)
            }
            val function = onRowClick as Function1<Any?, Unit>
            // Reading the lazy's value resolves the view model on first access. Later
            // recompositions get the same instance for as long as the lazy lives.
            val viewModel = (fragment.viewModelLazy as Lazy<*>).value as ExtrasViewModel
            // changedInstance compares the view model with the instance seen last time by
            // identity. The bound handleEvent reference is rebuilt only when that differs or on
            // first composition, so an unchanged view model yields the same callback object each
            // time.
            val changed = composer.changedInstance(viewModel)
            var handleEvent = composer.rememberedValue()
            if (changed || handleEvent === empty) {
                val reference = BoundMethodRef(1, viewModel, ExtrasViewModel::class.java, "handleEvent",
                    "handleEvent(Lcom/bellavia/ordering/ui/fragment/extras/readytoactivate/ExtrasRowEvent;)V", 0, 9)
                composer.updateRememberedValue(reference)
                handleEvent = reference
            }
            // The bound method reference is passed as a one-argument function that forwards each
            // row event to the view model's handleEvent.
            UiHelpers.extrasList(value, function, (handleEvent as KFunction<*>) as Function1<Any?, Unit>, listState, null, composer, 48)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Branch 8. The captures are a title, a list of pairs and a click callback. It emits a
     * full-width column holding the upper-cased title and a row with one clickable badge image per
     * pair.
     */
    private fun badgesCard(p1: Any?, p2: Any?, p3: Any?): Any? {
        val title = firstCapture as String
        val badges = secondCapture as List<Pair<*, *>>
        val onBadgeClick = thirdCapture as Function1<Any?, Unit>
        val composer = p2 as Composer
        val intValue = p3 as Int
        if ((intValue and 0x11) != 16 || !composer.skipping) {
            val base = Modifier
            val modifier = base.fillMaxWidth(1.0f)
            // The measure policy is fetched before the node is created because the Updater calls
            // below install it on the node.
            val columnPolicy = ColumnPolicies.columnPolicy(Arrangement.Top, Alignment.Start, composer, 0)
            // The compound key hash, the current composition locals and the materialized modifier
            // are all captured before the node starts, so they describe this node's position in
            // the composition.
            val hashCode = composer.compoundKeyHash.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val modifier1 = composer.materialize(modifier)
            val createNode = ComposeUiNode.Constructor
            // A node cannot be emitted without an applier. invalidApplier reports the error, and
            // the throw ends the method on that path.
            if (composer.applier == null) {
                invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            // On first composition (inserting) a new layout node is built from the constructor. On
            // recomposition the existing node in the same position is reused. Each node started
            // here must be closed by exactly one endNode.
            if (composer.inserting) {
                composer.createNode(createNode)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            // Each Updater.set writes its value into the node only when it differs from the value
            // recorded last time. These four sets always run in this order: measure policy,
            // locals, key hash, modifier.
            Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
            val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(localMap, setLocalMap)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            Updater<ComposeUiNode>(composer).set(hashCode, setKeyHash)
            // (Compose 1.7's layout node has no deactivated-node check to reconcile here.)
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer).set(modifier1, setModifier)
            val modifier2 = base.fillMaxWidth(1.0f)
            val f1 = 16f
            // 16 dp padding goes on start, top and end, and zero on the bottom; the last argument
            // is the helper's own flag value.
            val modifier3 = PaddingUtils.paddingDefault(modifier2, f1, f1, f1, 0.0f, 8)
            // Locale.ROOT makes the upper-casing the same on every device locale, so
            // language-specific case rules do not change the title.
            val s = title.uppercase(Locale.ROOT)
            val caption = TypographyStyles.caption
            val t = Units.sp(13)
            Texts.text(s, modifier3, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                TextStyleSpec.copy(caption, Colors.primaryText, t, null, null, 0L, null, null, null, 0, 0L, null, null, 16777212),
                composer, 48, 0, 131068)
            // The badge row gets 16 dp on start, end and bottom and none on top, so it sits
            // directly under the title padding.
            val modifier4 = PaddingUtils.paddingDefault(base.fillMaxWidth(1.0f), f1, 0.0f, f1, f1, 2)
            // Badges are spaced by the shared rowSpacing arrangement and aligned to the top of the
            // row.
            val rowPolicy = RowPolicies.rowPolicy(Arrangements.rowSpacing, Alignment.Top, composer, 6)
            val hashCode1 = composer.compoundKeyHash.hashCode()
            val localMap1 = composer.currentCompositionLocalMap
            val modifier5 = composer.materialize(modifier4)
            if (composer.applier == null) {
                invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(createNode)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap1, setLocalMap)
            Updater<ComposeUiNode>(composer).set(hashCode1, setKeyHash)
            Updater<ComposeUiNode>(composer).set(modifier5, setModifier)
            // The loop sits in its own replace group, so a change in the number of badges affects
            // only the slots inside this group.
            composer.startReplaceGroup(-449324716)
            // An empty list leaves the row node with no children while the title still shows.
            for (pair in badges) {
                // Each badge is fixed at 78 by 106 dp, whatever the size of the image.
                val modifier6 = (base.width(Dp(78f))).height(Dp(106f))
                // This slot is positional inside the loop, so each iteration remembers its own
                // semantics block. It is created once per position.
                var semantics = composer.rememberedValue()
                val empty = Composer.Empty
                if (semantics === empty) {
                    semantics = BadgeSemantics(2)
                    composer.updateRememberedValue(semantics)
                }
                val modifier7 = SemanticsModifiers.semantics(modifier6, false, semantics as Function1<Any?, Unit>)
                // Both checks run every iteration, because `or` is not short-circuit, and each
                // comparison updates its slot. The click lambda is rebuilt when either the pair or
                // the callback changes, and it captures both.
                val changed = composer.changedInstance(pair) or composer.changed(onBadgeClick)
                var onClick = composer.rememberedValue()
                if (changed || onClick === empty) {
                    onClick = BadgeClick(20, pair, onBadgeClick)
                    composer.updateRememberedValue(onClick)
                }
                val modifier8 = modifier7.clickable(enabled = true, onClick = (onClick as () -> Unit))
                // The Android Context comes from the composition local, so the request builder
                // uses the context of the hosting view.
                val request = ImageRequestBuilder(composer.consume(PlatformLocals.context) as Context)
                // The image source is the badge's imageUrl when the first element is a
                // LeaderboardBadge; otherwise the second element is used as a URL string. If both
                // are null, the request data is null.
                val badge = pair.first as LeaderboardBadge?
                request.data = if (badge != null) badge.imageUrl else pair.second as String?
                request.applyDefaults()
                // The same deactivated-badge drawable is passed for both painter arguments, and
                // the content is scaled to fit inside the 78 by 106 dp box.
                AsyncImages.asyncImage(request.build(), "Badge Image", modifier8,
                    Painters.painter(com.bellavia.ordering.R.drawable.extra_badges_deactivated, 6, composer),
                    Painters.painter(com.bellavia.ordering.R.drawable.extra_badges_deactivated, 6, composer), null, null,
                    null, null, ContentScales.fit, null, composer, 36912, 64480)
            }
            // The replace group must close before the nodes. The first endNode then closes the
            // badge row and the second closes the outer column, in reverse order of opening.
            composer.endReplaceGroup()
            composer.endNode()
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Branch 10. It reads both observable states and passes their current lists to the fragment's
     * orderHistoryContent. Reading .value here means a change to either state recomposes this
     * body.
     */
    private fun orderHistoryFrame(p1: Any?, p2: Any?, p3: Any?): Any? {
        val fragment = firstCapture as OrderHistoryFragment
        val ordersState = secondCapture as ObservableState<*>
        val secondaryState = thirdCapture as ObservableState<*>
        val composer = p2 as Composer
        val intValue = p3 as Int
        if ((intValue and 0x11) != 16 || !composer.skipping) {
            // Both values are cast to List. A state holding anything else fails here.
            fragment.orderHistoryContent(ordersState.value as List<*>, secondaryState.value as List<*>, composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Branch 11. It wraps the order history content in the history theme, building the inner
     * content as a restartable composable lambda over the two lists and the fragment.
     */
    private fun orderHistoryItem(p1: Any?, p2: Any?, p3: Any?): Any? {
        val firstList = firstCapture as List<*>
        val secondList = secondCapture as List<*>
        val fragment = thirdCapture as OrderHistoryFragment
        val composer = p2 as Composer
        val intValue = p3 as Int
        if ((intValue and 0x11) != 16 || !composer.skipping) {
            // composableLambda with a fixed key and tracked = true returns the lambda stored in
            // this slot, updated to the new OrderHistoryItemContent. Recomposition inside the
            // themed content can then restart that lambda on its own.
            ThemeProviders.provide(HistoryTheme.instance.provider(null),
                composableLambda(composer, -1865863752, true, OrderHistoryItemContent(firstList, secondList, fragment)),
                composer, 56)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Sends each call to the body chosen by caseIndex. Every branch returns Unit, and no branch
     * reads caseIndex again.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Composer.Empty is the sentinel a slot holds before anything is remembered. Every
        // remember check below compares against it by identity.
        val empty = Composer.Empty
        val base = Modifier
        when (caseIndex) {
            0 -> {
                // Branch 0. It shows a centered column with a heading, a join prompt, a join
                // button and two footer links, each link wired to one of the captured callbacks.
                val onJoin = firstCapture as Function0<Unit>
                val onFirstLink = secondCapture as Function0<Unit>
                val onSecondLink = thirdCapture as Function0<Unit>
                val composer = p2 as Composer
                val intValue = p3 as Int
                if ((intValue and 0x11) != 16 || !composer.skipping) {
                    val fillSize = Sizes.fillSize
                    val f = 20f
                    // The column fills its size with 20 dp on start, end and bottom and 48 dp on
                    // top.
                    val modifier = PaddingUtils.padding(fillSize, f, 48f, f, f)
                    val columnPolicy = ColumnPolicies.columnPolicy(Arrangement.Top, Alignment.CenterHorizontally, composer, 54)
                    val hashCode = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val modifier1 = composer.materialize(modifier)
                    val createNode = ComposeUiNode.Constructor
                    // Same applier guard as every node below. Without an applier, emission cannot
                    // continue.
                    if (composer.applier == null) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(createNode)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(hashCode, ComposeUiNode.SetCompositeKeyHash)
                    // (Compose 1.7's layout node has no deactivated-node check to reconcile here.)
                    Updater<ComposeUiNode>(composer).set(modifier1, ComposeUiNode.SetModifier)
                    // The heading string is resolved through the composer and then upper-cased
                    // with the root locale.
                    val s = StringResources.string(composer, com.bellavia.ordering.R.string.chipotle_rewards)
                        .uppercase(Locale.ROOT)
                    val headline = TypographyStyles.headline
                    val t = Units.sp(20)
                    Texts.text(s, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        TextStyleSpec.copy(headline, 0L, 0L, FontWeights.bold, null, 0L, null, null, null, 0, t, null, null, 16646139),
                        composer, 0, 0, 131070)
                    // An 8 dp gap separates the heading from the prompt.
                    Spacers.spacer(composer, base.height(Dp(8f)))
                    val f1 = 24f
                    // 24 dp horizontal padding keeps the centered prompt text off the column
                    // edges.
                    val modifier2 = UiElements.testTag(PaddingUtils.paddingSymmetric(base, f1, 0.0f, 2), "JOIN TO SCAN AND EARN")
                    val s1 = StringResources.string(composer, com.bellavia.ordering.R.string.scan_join_to_scan_and_earn)
                    val style = TextStyleSpec.copy(TypographyStyles.display, 0L, 0L, null, null, 0L, null, null, null, 0, Units.sp(24), null, null,
                        16646143)
                    Texts.text(s1, modifier2, 0L, 0L, null, 0L, TextAlign.Center, 0L, 0, false, 0, 0, null, style, composer, 0,
                        0, 130044)
                    // The helper emits a 24 dp spacer and returns the join_now string, so the
                    // spacer comes before the button.
                    val s2 = ComposeShortcuts.spacerThenString(base, f1, composer, com.bellavia.ordering.R.string.join_now, composer)
                    val modifier3 = UiElements.testTag(base, "Join Now")
                    val size = ButtonSize.SMALL
                    // onJoin is passed straight through, so a button tap calls the captured
                    // callback directly.
                    UiKit.button(s2, onJoin, modifier3, ButtonStyle.PRIMARY, size, false, false, null, null, null, null, f, null,
                        null, null, composer, 28032, 48, 30688)
                    Spacers.spacer(composer, base.height(Dp(f1)))
                    // onFirstLink and onSecondLink are passed in their captured order, so swapping
                    // the captures swaps the links.
                    LayoutHelpers.footerLinks(0, 1, composer, null, onFirstLink, onSecondLink)
                    // Closes the single column node opened above.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                // Branch 1. The captures are three strings. It builds a leaderboard card: a 117 dp
                // gradient header with a sunburst image, a state-rank title, the top-percentage
                // row and the location row. Below the header, a nationwide banner appears only
                // when that rank is non-blank.
                val nationwideRank = firstCapture as String
                val percentage = secondCapture as String
                val location = thirdCapture as String
                val composer = p2 as Composer
                val intValue = p3 as Int
                if ((intValue and 0x11) != 16 || !composer.skipping) {
                    val columnPolicy = ColumnPolicies.columnPolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val hashCode = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val modifier = composer.materialize(base)
                    val createNode = ComposeUiNode.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(createNode)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                    val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(localMap, setLocalMap)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    Updater<ComposeUiNode>(composer).set(hashCode, setKeyHash)
                    // (Compose 1.7's layout node has no deactivated-node check to reconcile here.)
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(modifier, setModifier)
                    // The header is fixed at 117 dp tall, then filled and painted with a vertical
                    // gradient between the two theme colors.
                    val modifier1 = base.height(Dp(117f))
                    val fillSize = Sizes.fillSize
                    val modifier2 = modifier1.then(fillSize)
                    val colors = arrayOf(ColorValue(Colors.gradientStart), ColorValue(Colors.gradientEnd))
                    val modifier3 = Backgrounds.brush(modifier2, Brushes.verticalGradient(PaddingUtils.listOf(colors)))
                    val topStart = Alignment.TopStart
                    // Every box here uses top-start alignment and does not propagate minimum
                    // constraints, because the second argument is false.
                    val policy: MeasurePolicy = BoxPolicies.boxPolicy(topStart, false)
                    val hashCode1 = composer.compoundKeyHash.hashCode()
                    val localMap1 = composer.currentCompositionLocalMap
                    val modifier4 = composer.materialize(modifier3)
                    if (composer.applier == null) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(createNode)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(policy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap1, setLocalMap)
                    Updater<ComposeUiNode>(composer).set(hashCode1, setKeyHash)
                    Updater<ComposeUiNode>(composer).set(modifier4, setModifier)
                    // The sunburst box takes half the header width and is centered vertically at
                    // the start edge.
                    val modifier5 = base.fillMaxWidth(0.5f)
                    val centerStart = Alignment.CenterStart
                    val boxScope = BoxScopeImpl.instance
                    // The padding helpers add 20 dp horizontally and then 13 dp on top inside the
                    // aligned half-width box.
                    val modifier6 = PaddingUtils.paddingDefault(
                        LayoutExtras.paddingXY(boxScope.align(modifier5, centerStart), 20f, 0.0f, 2), 0.0f, 13f, 0.0f, 0.0f, 13)
                    val policy1: MeasurePolicy = BoxPolicies.boxPolicy(topStart, false)
                    val hashCode2 = composer.compoundKeyHash.hashCode()
                    val localMap2 = composer.currentCompositionLocalMap
                    val modifier7 = composer.materialize(modifier6)
                    if (composer.applier == null) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(createNode)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(policy1, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap2, setLocalMap)
                    Updater<ComposeUiNode>(composer).set(hashCode2, setKeyHash)
                    Updater<ComposeUiNode>(composer).set(modifier7, setModifier)
                    // The image is aligned within the half-width box, so the crop scaling fills
                    // only that region.
                    val modifier8 = boxScope.align(fillSize, centerStart)
                    // Remembered once, with no key. This and the location semantics slot below are
                    // separate positional slots, so they keep their own blocks.
                    var sunburstSemantics = composer.rememberedValue()
                    if (sunburstSemantics === empty) {
                        sunburstSemantics = ImageSemantics(19)
                        composer.updateRememberedValue(sunburstSemantics)
                    }
                    val modifier9 = SemanticsModifiers.semantics(modifier8, false, sunburstSemantics as Function1<Any?, Unit>)
                    val sunburst = Painters.painter(com.bellavia.ordering.R.drawable.challenge_sunburst, 6, composer)
                    val center = Alignment.Center
                    Images.image(sunburst, "Rewards Challenge Image", modifier9, center, ContentScales.crop, 0.0f, null, composer, 27704, 96)
                    // Closes the sunburst box. The following text and box become children of the
                    // gradient header.
                    composer.endNode()
                    // The rank title spans the width with 16 dp on start, top and end.
                    val modifier10 = (base.fillMaxWidth(1.0f)).wrapContentHeight()
                    val f1 = 16f
                    val modifier11 = UiElements.testTag(PaddingUtils.paddingDefault(modifier10, f1, f1, f1, 0.0f, 8),
                        ComposeComponents.tagOf(RankTitleTag.instance))
                    val s3 = StringResources.string(composer, com.bellavia.ordering.R.string.your_state_rank)
                        .uppercase(Locale.ROOT)
                    val bold = FontWeights.bold
                    val typography = ThemeLocals.typography
                    // Typography is read from the theme composition local at each use, so a theme
                    // change recomposes these texts.
                    val labelSmall = (composer.consume(typography) as AppTypography).labelSmall
                    val t = Units.sp(15)
                    val t1 = Units.sp(13)
                    // The value 2.0 is passed as letter spacing in the style copy below.
                    val s4 = Units.spFraction(2.0)
                    val primaryText = Colors.primaryText
                    val style = TextStyleSpec.copy(labelSmall, primaryText, t1, null, null, s4, null, null, null, 0, t, null, null, 16646012)
                    Texts.text(s3, modifier11, 0L, 0L, bold, 0L, TextAlign.Start, 0L, 0, false, 0, 0, null, style, composer,
                        1572864, 0, 129980)
                    // This box fills the header and holds the two rows, each aligned within it on
                    // its own.
                    val policy2: MeasurePolicy = BoxPolicies.boxPolicy(topStart, false)
                    val hashCode3 = composer.compoundKeyHash.hashCode()
                    val localMap3 = composer.currentCompositionLocalMap
                    val modifier12 = composer.materialize(fillSize)
                    if (composer.applier == null) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(createNode)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(policy2, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap3, setLocalMap)
                    Updater<ComposeUiNode>(composer).set(hashCode3, setKeyHash)
                    Updater<ComposeUiNode>(composer).set(modifier12, setModifier)
                    // The percentage row wraps its content, sits at center-start and has 16 dp end
                    // and bottom padding.
                    val modifier13 = PaddingUtils.paddingDefault(boxScope.align(base.wrapContentWidth(), centerStart), 0.0f, 0.0f, f1, f1, 3)
                    val start = Arrangement.Start
                    val rowTop = Alignment.Top
                    val rowPolicy = RowPolicies.rowPolicy(start, rowTop, composer, 0)
                    val hashCode4 = composer.compoundKeyHash.hashCode()
                    val localMap4 = composer.currentCompositionLocalMap
                    val modifier14 = composer.materialize(modifier13)
                    if (composer.applier == null) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(createNode)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap4, setLocalMap)
                    Updater<ComposeUiNode>(composer).set(hashCode4, setKeyHash)
                    Updater<ComposeUiNode>(composer).set(modifier14, setModifier)
                    val modifier15 = base.wrapContentWidth()
                    val rowCenter = Alignment.CenterVertically
                    // Each child of the row is centered vertically inside it by the row alignment
                    // modifier.
                    val modifier16 = UiElements.testTag(RowAlignment.align(rowCenter, modifier15), ComposeComponents.tagOf(TopStateTag.instance))
                    val s5 = StringResources.string(composer, com.bellavia.ordering.R.string.your_state_top)
                    val titleMedium = (composer.consume(typography) as AppTypography).titleMedium
                    val t3 = Units.sp(20)
                    Texts.text(s5, modifier16, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        TextStyleSpec.copy(titleMedium, Colors.highlight, t3, null, null, 0L, null, null, null, 0, 0L, null, null, 16777212),
                        composer, 0, 0, 131068)
                    val f2 = 4f
                    // 4 dp separates the label from the percentage, and the same gap is used again
                    // in the location row and the banner.
                    Spacers.spacer(composer, base.width(Dp(f2)))
                    val modifier17 = UiElements.testTag(
                        LayoutExtras.paddingXY(RowAlignment.align(rowCenter, base.wrapContentWidth()), 0.0f, 2f, 1),
                        ComposeComponents.tagOf(PercentageTag.instance))
                    // The captured percentage is formatted into the your_state_percentage string.
                    // It shows at 28 sp, larger than the 20 sp label.
                    Texts.text(StringResources.formattedString(com.bellavia.ordering.R.string.your_state_percentage, arrayOf<Any>(percentage), composer),
                        modifier17, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        TextStyleSpec.copy((composer.consume(typography) as AppTypography).titleMedium, primaryText, Units.sp(28), null, null, 0L, null, null, null, 0, 0L,
                            null, null, 16777212), composer, 0, 0, 131068)
                    // Closes the percentage row.
                    composer.endNode()
                    // The location row is aligned to the bottom start of the filling box, with 16
                    // dp on start and bottom.
                    val modifier18 = PaddingUtils.paddingDefault(boxScope.align(base.wrapContentWidth(), Alignment.BottomStart), f1, 0.0f, 0.0f, f1, 6)
                    val rowPolicy1 = RowPolicies.rowPolicy(start, rowTop, composer, 0)
                    val hashCode5 = composer.compoundKeyHash.hashCode()
                    val localMap5 = composer.currentCompositionLocalMap
                    val modifier19 = composer.materialize(modifier18)
                    if (composer.applier == null) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(createNode)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rowPolicy1, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap5, setLocalMap)
                    Updater<ComposeUiNode>(composer).set(hashCode5, setKeyHash)
                    Updater<ComposeUiNode>(composer).set(modifier19, setModifier)
                    val modifier20 = base.wrapContentWidth()
                    var locationSemantics = composer.rememberedValue()
                    if (locationSemantics === empty) {
                        locationSemantics = ImageSemantics(20)
                        composer.updateRememberedValue(locationSemantics)
                    }
                    val modifier21 = SemanticsModifiers.semantics(modifier20, false, locationSemantics as Function1<Any?, Unit>)
                    Images.image(Painters.painter(com.bellavia.ordering.R.drawable.ic_leaderboard_location, 6, composer),
                        "Leaderboard Location Image", modifier21, center, ContentScales.fit, 0.0f, null, composer, 27704, 96)
                    Spacers.spacer(composer, base.width(Dp(f2)))
                    val rowBottom = Alignment.Bottom
                    // The location text is aligned to the bottom of its row instead of the center,
                    // so its baseline sits low next to the icon.
                    Texts.text(location, UiElements.testTag(VerticalAlignElement(rowBottom), ComposeComponents.tagOf(LocationTag.instance)), primaryText, 0L, bold, 0L, null, 0L, 0, false, 0, 0, null,
                        TextStyles.normalized((composer.consume(typography) as AppTypography).bodyMedium), composer, 1573248, 0, 131000)
                    // These three endNode calls close, in order, the location row, the filling box
                    // and the gradient header. The next node is then a sibling in the outer
                    // column.
                    composer.endNode()
                    composer.endNode()
                    composer.endNode()
                    // A blank rank, such as "" or "  ", hides the banner, so only ranks with
                    // visible characters show it.
                    if (!nationwideRank.isBlank()) {
                        composer.startReplaceGroup(-1301994146)
                        // The banner is 42 dp tall, full width, and filled with primaryText on the
                        // kit's default shape. Its texts use onBanner for contrast.
                        val modifier22 = Backgrounds.color((base.height(Dp(42f))).fillMaxWidth(1.0f), primaryText, UiKit.defaultShape)
                        val rowPolicy2 = RowPolicies.rowPolicy(start, rowTop, composer, 0)
                        val hashCode6 = composer.compoundKeyHash.hashCode()
                        val localMap6 = composer.currentCompositionLocalMap
                        val modifier23 = composer.materialize(modifier22)
                        if (composer.applier == null) {
                            invalidApplier()
                            throw NullPointerException()
                        }
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(createNode)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(rowPolicy2, setMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(localMap6, setLocalMap)
                        Updater<ComposeUiNode>(composer).set(hashCode6, setKeyHash)
                        Updater<ComposeUiNode>(composer).set(modifier23, setModifier)
                        val modifier24 = base.wrapContentWidth()
                        val f3 = 12f
                        val modifier25 = UiElements.testTag(PaddingUtils.paddingDefault(modifier24, f1, f3, 0.0f, f3, 4), ComposeComponents.tagOf(YouAreInTag.instance))
                        val s6 = StringResources.string(composer, com.bellavia.ordering.R.string.leaderboard_you_are_in)
                        val style2 = TextStyles.normalized((composer.consume(typography) as AppTypography).bodyMedium)
                        val onBanner = Colors.onBanner
                        Texts.text(s6, modifier25, onBanner, 0L, FontWeights.semiBold, 0L, null, 0L, 0, false, 0, 0, null, style2, composer,
                            1573248, 0, 131000)
                        Spacers.spacer(composer, base.width(Dp(f2)))
                        val modifier26 = UiElements.testTag(PaddingUtils.paddingDefault(base.wrapContentWidth(), 0.0f, f3, 0.0f, f3, 5), ComposeComponents.tagOf(NationwideTag.instance))
                        Texts.text(StringResources.formattedString(com.bellavia.ordering.R.string.top_nationwide, arrayOf<Any>(nationwideRank), composer),
                            modifier26, onBanner, 0L, bold, 0L, null, 0L, 0, false, 0, 0, null,
                            TextStyles.normalized((composer.consume(typography) as AppTypography).bodyMedium), composer, 1573248, 0, 131000)
                        composer.endNode()
                        composer.endReplaceGroup()
                    } else {
                        // The blank case still opens and closes its own group with a different
                        // key. Switching between the two cases then replaces the group instead of
                        // mixing their slots.
                        composer.startReplaceGroup(-1300539192)
                        composer.endReplaceGroup()
                    }
                    // Closes the outer column opened at the start of this branch.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                // Branch 2. p1 is the content padding from the enclosing layout. The body forwards
                // the screen state, callback, list state and padding to screenContent.
                val screenState = firstCapture as ScreenState
                val onEvent = secondCapture as Function1<Any?, Unit>
                val listState = thirdCapture as ListState
                val padding = p1 as ContentPadding
                val composer = p2 as Composer
                var intValue = p3 as Int
                // Bits 1 and 2 of p3 hold the padding's change state. When both are clear the
                // caller did not report it, so the composer compares the padding itself and sets 4
                // for changed or 2 for unchanged.
                if ((intValue and 6) == 0) {
                    intValue = intValue or if (composer.changed(padding)) 4 else 2
                }
                // With p3 = 16 and an unchanged padding, p3 becomes 18, and 18 and 0x13 = 18 takes
                // the skip path. With a changed padding, p3 becomes 20, which gives 16, so the
                // body runs.
                if ((intValue and 0x13) != 18 || !composer.skipping) {
                    // Shifting left by 6 and masking with 0x380 moves the padding's change bits to
                    // bits 7 to 9, the position of the third argument where the padding is passed.
                    // For example, 18 gives 128 and 20 gives 256.
                    ComposeComponents.screenContent(null, screenState, padding, onEvent, listState, composer, (intValue shl 6) and 0x380)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                // Branch 3. The captures are a group key, that group's list and the grouped items.
                // It draws the section list, then a divider and a 20 dp spacer unless this is the
                // last section.
                val groupKey = firstCapture as String
                val list = secondCapture as List<*>
                val grouped = thirdCapture as GroupedItems
                val composer = p2 as Composer
                val intValue = p3 as Int
                if ((intValue and 0x11) != 16 || !composer.skipping) {
                    UiElements.sectionList(null, groupKey, list, composer, 0)
                    // Only the first entry of groups is checked. Empty groups yield null, which
                    // never equals the key.
                    val entry = (grouped.groups.entries as Iterable<*>).firstOrNull() as Map.Entry<*, *>?
                    if ((if (entry != null) entry.key as String? else null) == groupKey && grouped.remaining.isEmpty()) {
                        // Example: if the first group key is "Sides", groupKey is "Sides" and
                        // remaining is empty, this empty group is emitted and no divider appears.
                        // A groupKey of "Drinks" takes the divider branch.
                        composer.startReplaceGroup(405056452)
                        composer.endReplaceGroup()
                    } else {
                        // Each branch has its own group key, so moving between them replaces the
                        // divider group instead of misaligning slots.
                        composer.startReplaceGroup(404928639)
                        ComposeComponents.divider(null, 0.0f, 0L, composer, 0, 7)
                        Spacers.spacer(composer, base.height(Dp(20f)))
                        composer.endReplaceGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                // Branch 4. p1 is a constraints scope. It builds a scrollable, centered column for
                // an announcement: the title, subtitle and optional detail in upper case, an
                // optional image, HTML body text and an optional button.
                val modifier = firstCapture as Modifier
                val announcement = secondCapture as Announcement
                val onButtonClick = thirdCapture as Function1<Any?, Unit>
                val scope = p1 as ConstraintsScope
                val composer = p2 as Composer
                var intValue = p3 as Int
                // Same rule as branch 2: if bits 1 and 2 are clear, the scope's change state is
                // computed here as 4 or 2 before the skip test.
                if ((intValue and 6) == 0) {
                    intValue = intValue or if (composer.changed(scope)) 4 else 2
                }
                if ((intValue and 0x13) != 18 || !composer.skipping) {
                    // The bottom inset is subtracted from the available height, so the column
                    // stays clear of the bottom edge.
                    val inset = Insets.bottomInset
                    composer.consume(CompositionLocals.density)
                    val density = scope.density
                    val constraints = scope.constraints
                    // Bounded constraints are turned from pixels to dp. For example, a max height
                    // of 2400 px at density 3 gives 800 dp, minus the inset. Unbounded height
                    // stays infinite after subtraction, so it imposes no limit.
                    val f = (if (ConstraintsOps.hasBoundedHeight(constraints)) density.toDp(ConstraintsOps.maxHeight(constraints)) else Float.POSITIVE_INFINITY) - inset
                    // The height limit is applied before scrolling. Content taller than the limit
                    // scrolls inside it, and the scroll state is remembered by the helper.
                    val modifier1 = LayoutHelpers.scroll(Sizes.heightLimit(modifier.fillMaxWidth(1.0f), f), LayoutHelpers.rememberScroll(composer), true)
                    // Children are centered on both axes. With short content the column's items
                    // group in the middle of the limited height.
                    val columnPolicy = ColumnPolicies.columnPolicy(Arrangement.Center, Alignment.CenterHorizontally, composer, 54)
                    val hashCode = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val modifier2 = composer.materialize(modifier1)
                    val createNode = ComposeUiNode.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(createNode)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(hashCode, ComposeUiNode.SetCompositeKeyHash)
                    // (Compose 1.7's layout node has no deactivated-node check to reconcile here.)
                    Updater<ComposeUiNode>(composer).set(modifier2, ComposeUiNode.SetModifier)
                    val title = announcement.title
                    val detail = announcement.detail
                    val locale = Locale.ROOT
                    // The same root locale is used for the title, subtitle and detail, so their
                    // casing does not depend on the device language.
                    val s = title.uppercase(locale)
                    val typography = ThemeLocals.typography
                    val style = TextStyleSpec.copy((composer.consume(typography) as AppTypography).overline, Colors.accent, 0L, null, null, 0L, null, null, null, 0, 0L,
                        null, null, 16777214)
                    // Each of the four semantics blocks in this branch is remembered once in its
                    // own positional slot, and none is keyed.
                    var titleSemantics = composer.rememberedValue()
                    if (titleSemantics === empty) {
                        titleSemantics = AnnouncementSemantics(26)
                        composer.updateRememberedValue(titleSemantics)
                    }
                    Texts.text(s, SemanticsModifiers.semantics(base, false, titleSemantics as Function1<Any?, Unit>), 0L, 0L, null, 0L, TextAlign.Center, 0L, 0, false, 0, 0,
                        null, style, composer, 0, 0, 130044)
                    val f1 = 4f
                    // Fixed 4 dp gaps separate the title, subtitle and detail.
                    Spacers.spacer(composer, Sizes.fixedHeight(base, f1))
                    val s1 = announcement.subtitle.uppercase(locale)
                    val headlineSmall = (composer.consume(typography) as AppTypography).headlineSmall
                    var subtitleSemantics = composer.rememberedValue()
                    if (subtitleSemantics === empty) {
                        subtitleSemantics = AnnouncementSemantics(27)
                        composer.updateRememberedValue(subtitleSemantics)
                    }
                    Texts.text(s1, SemanticsModifiers.semantics(base, false, subtitleSemantics as Function1<Any?, Unit>), 0L, 0L, null, 0L, TextAlign.Center, 0L, 0, false, 0, 0,
                        null, headlineSmall, composer, 0, 0, 130044)
                    // A null or empty detail skips both its spacer and its text, so no stray 4 dp
                    // gap is left.
                    if (detail != null && detail.length != 0) {
                        composer.startReplaceGroup(984863607)
                        Spacers.spacer(composer, Sizes.fixedHeight(base, f1))
                        val s2 = detail.uppercase(locale)
                        val headlineSmall1 = (composer.consume(typography) as AppTypography).headlineSmall
                        var detailSemantics = composer.rememberedValue()
                        if (detailSemantics === empty) {
                            detailSemantics = AnnouncementSemantics(28)
                            composer.updateRememberedValue(detailSemantics)
                        }
                        Texts.text(s2, SemanticsModifiers.semantics(base, false, detailSemantics as Function1<Any?, Unit>), 0L, 0L, null, 0L, TextAlign.Center, 0L, 0, false, 0,
                            0, null, headlineSmall1, composer, 0, 0, 130044)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(985325848)
                        composer.endReplaceGroup()
                    }
                    val f2 = 24f
                    Spacers.spacer(composer, Sizes.fixedHeight(base, f2))
                    val imageUrl = announcement.imageUrl
                    // A null imageUrl emits an empty group. Any non-null value, including an empty
                    // string, is handed to RemoteImages.image.
                    if (imageUrl == null) {
                        composer.startReplaceGroup(985426411)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(985426412)
                        var imageSemantics = composer.rememberedValue()
                        if (imageSemantics === empty) {
                            imageSemantics = AnnouncementSemantics(29)
                            composer.updateRememberedValue(imageSemantics)
                        }
                        RemoteImages.image(SemanticsModifiers.semantics(base, false, imageSemantics as Function1<Any?, Unit>), imageUrl, composer, 0)
                        composer.endReplaceGroup()
                    }
                    val body = announcement.body
                    // The fixed stylesheet is joined before the body. Every "&nbsp;" in the body
                    // becomes a line break first, and a null body is passed on as null.
                    val html = TextConcat.concat("<style type=\"text/css\">\n@font-face {\n\tfont-family: 'gotham';\n\tsrc: url(\"file:///android_res/font/gothamhft_book.otf\")\n}\nbody {\n\tbackground-color: transparent;\n}\np {\n\tfont-family: 'gotham';\n\tcolor: #451400;\n\ttext-align: center;\n\tline-height: 22px;\n\tmargin: 0 auto;\n}\na {\n\tfont-family: 'gotham';\n\tfont-weight: bold;\n\tcolor: #a76721;\n\tdisplay: inline-block;\n}\n</style>",
                        if (body != null) StringOps.replace(body, "&nbsp;", "<br>") else null)
                    val modifier3 = (base.fillMaxWidth(1.0f)).wrapContentHeight()
                    val f3 = 0f
                    // The HTML view spans the width with 24 dp horizontal padding and no vertical
                    // padding.
                    HtmlText.html(0, composer, UiElements.testTag(PaddingUtils.padding(modifier3, f2, f3, f2, f3), "Announcement Bottom Sheet Body"),
                        html)
                    Spacers.spacer(composer, Sizes.fixedHeight(base, f2))
                    val buttonLink = announcement.buttonLink
                    // A null link is treated as empty. The button and its trailing spacer appear
                    // only when the link has at least one character.
                    if ((buttonLink ?: "").length > 0) {
                        composer.startReplaceGroup(986282694)
                        val modifier4 = UiElements.testTag(base.size(Dp(232f), Dp(44f)), "Announcement Bottom Sheet Button")
                        val buttonText = announcement.buttonText
                        val s3 = buttonText ?: ""
                        // The click lambda captures both the callback and the announcement. It is
                        // rebuilt when either changes, and both comparisons run because `or` does
                        // not short-circuit.
                        val changed = composer.changed(onButtonClick) or composer.changed(announcement)
                        var onClick = composer.rememberedValue()
                        if (changed || onClick === empty) {
                            onClick = ActionLambda(7, onButtonClick, announcement)
                            composer.updateRememberedValue(onClick)
                        }
                        // A null buttonText shows an empty label instead of failing.
                        UiKit.button(s3, onClick as Function0<Unit>, modifier4, null, null, false, false, null, null, null, null, 0.0f,
                            null, null, null, composer, 0, 0, 32760)
                        Spacers.spacer(composer, Sizes.fixedHeight(base, f2))
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(986730520)
                        composer.endReplaceGroup()
                    }
                    // Closes the column node opened at the start of this branch.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            5 -> {
                // Branch 5, reached through the secondary constructor. It builds a padded,
                // centered column with the prompt's title and message and two buttons.
                val promptState = thirdCapture as OrderPromptState
                val onOrderNow = firstCapture as Function0<Unit>
                val onScan = secondCapture as Function0<Unit>
                val composer = p2 as Composer
                val intValue = p3 as Int
                if ((intValue and 0x11) != 16 || !composer.skipping) {
                    val modifier = base.wrapContentHeight()
                    val f = 16f
                    // 16 dp horizontal padding, 42 dp on top and 24 dp at the bottom.
                    val modifier1 = PaddingUtils.padding(modifier, f, 42f, f, 24f)
                    val columnCenter = Alignment.CenterHorizontally
                    val columnPolicy = ColumnPolicies.columnPolicy(Arrangement.Top, columnCenter, composer, 48)
                    val hashCode = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val modifier2 = composer.materialize(modifier1)
                    val createNode = ComposeUiNode.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(createNode)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(hashCode, ComposeUiNode.SetCompositeKeyHash)
                    // (Compose 1.7's layout node has no deactivated-node check to reconcile here.)
                    Updater<ComposeUiNode>(composer).set(modifier2, ComposeUiNode.SetModifier)
                    // The title and message are resolved against the Context from the composition,
                    // so the text follows the hosting view's resources.
                    val context = composer.consume(PlatformLocals.context) as Context
                    // Each element is marked through ComposeComponents.tagged with its
                    // OrderCardTags value.
                    val modifier3 = ComposeComponents.tagged(base, OrderCardTags.title, composer, 54)
                    Texts.text(promptState.content.title.resolve(context), modifier3, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, TypographyStyles.title,
                        composer, 0, 12582912, 131068)
                    Spacers.spacer(composer, Sizes.fixedHeight(base, 12f))
                    // The message gets horizontal padding from the theme's large spacing value, so
                    // it follows the active dimensions.
                    val modifier4 = ComposeComponents.tagged(PaddingUtils.paddingBy(base, (composer.consume(ThemeLocals.dimensions) as Dimensions).spacing.large, 0), OrderCardTags.subtitle, composer, 48)
                    Texts.text(promptState.content.message.resolve(context), modifier4, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        TextStyles.normalized((composer.consume(ThemeLocals.typography) as AppTypography).bodyMedium), composer, 0, 0, 131068)
                    Spacers.spacer(composer, Sizes.fixedHeight(base, 20f))
                    // Both buttons take 80% of the width and share the MEDIUM size, so they line
                    // up.
                    val modifier5 = ComposeComponents.tagged(base.fillMaxWidth(0.8f), OrderCardTags.orderButton, composer, 54)
                    val s = StringResources.string(composer, com.bellavia.ordering.R.string.order_now)
                    val size = ButtonSize.MEDIUM
                    UiKit.button(s, onOrderNow, modifier5, ButtonStyle.PRIMARY, size, false, false, null, null, null, null, 0.0f, null,
                        null, null, composer, 27648, 0, 32736)
                    Spacers.spacer(composer, Sizes.fixedHeight(base, f))
                    val modifier6 = ComposeComponents.tagged(base.fillMaxWidth(0.8f), OrderCardTags.scanButton, composer, 54)
                    // The scan button uses the transparent style with the scan icon. Tapping it
                    // calls the captured onScan directly.
                    UiKit.button(StringResources.string(composer, com.bellavia.ordering.R.string.scan_at_restaurant), onScan, modifier6,
                        ButtonStyle.TRANSPARENT, size, false, false, com.bellavia.ordering.R.drawable.ic_scan_simple,
                        null, null, null, 0.0f, null, null, null, composer, 12610560, 0, 32608)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Branch 6 lives in a helper so its skip check and remembered slots stay together.
            6 -> return extrasContent(p1, p2, p3)
            7 -> {
                // Branch 7 has no skip check. It runs every time it is invoked and always rebuilds
                // the list call.
                val listState = firstCapture as ItemListState
                val controller = secondCapture as ListController
                val content = thirdCapture as Function2<Any?, Any?, Any?>
                val composer = p2 as Composer
                val items = listState.items
                // The item callback is rebuilt only when the controller instance changes. It is
                // built from the controller, and its own number, 7, is separate from caseIndex.
                val changed = composer.changedInstance(controller)
                var onItem = composer.rememberedValue()
                if (changed || onItem === empty) {
                    onItem = ItemLambda(controller, 7)
                    composer.updateRememberedValue(onItem)
                }
                // The captured content function is passed through unchanged, so the list decides
                // how each item renders.
                ItemList.list(null, items, onItem as Function1<Any?, Unit>, content, composer, 0)
                return Unit
            }
            8 -> return badgesCard(p1, p2, p3)
            // Branch 9. It forwards the model, callback and list state to Screens.content, with
            // change flags of 0.
            9 -> {
                val screenModel = firstCapture as ScreenModel
                val onEvent = secondCapture as Function1<Any?, Unit>
                val listState = thirdCapture as ListState
                val composer = p2 as Composer
                val intValue = p3 as Int
                if ((intValue and 0x11) != 16 || !composer.skipping) {
                    Screens.content(null, screenModel, onEvent, listState, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Branches 10 and 11 are handled by the helpers above, and they return Unit like the
            // other branches.
            10 -> return orderHistoryFrame(p1, p2, p3)
            11 -> return orderHistoryItem(p1, p2, p3)
            else -> {
                // Default branch, for every caseIndex outside 0 to 11. It renders the
                // quick-rewards screen with the content padding from p1 and three view model
                // callbacks.
                val fragment = firstCapture as QuickRewardsConsolidatedFragment
                val listState = secondCapture as ListState
                val uiState = thirdCapture as ObservableState<*>
                val padding = p1 as ContentPadding
                val composer = p2 as Composer
                var intValue = p3 as Int
                // Same padding change rule as branch 2. When the caller left bits 1 and 2 clear,
                // the composer's own comparison sets 4 or 2.
                if ((intValue and 6) == 0) {
                    intValue = intValue or if (composer.changed(padding)) 4 else 2
                }
                if ((intValue and 0x13) != 18 || !composer.skipping) {
                    val value = uiState.value as QuickRewardsUiState
                    val viewModel = fragment.viewModel
                    val changed = composer.changedInstance(viewModel)
                    // Each of the three bound references is keyed on the identity of
                    // fragment.viewModel. They are rebuilt together when the fragment hands out a
                    // different view model.
                    var handleAction = composer.rememberedValue()
                    if (changed || handleAction === empty) {
                        val reference = BoundMethodRef(1, viewModel, QuickRewardsViewModel::class.java, "handleAction",
                            "handleAction(Lcom/bellavia/ordering/ui/fragment/quickrewards/consolidated/QuickRewardsConsolidatedAction;)V",
                            0, 21)
                        composer.updateRememberedValue(reference)
                        handleAction = reference
                    }
                    val function = handleAction as KFunction<*>
                    val viewModel1 = fragment.viewModel
                    val changed1 = composer.changedInstance(viewModel1)
                    var progressShown = composer.rememberedValue()
                    // The no-argument references become Function0 callbacks that mark the progress
                    // bar or header animation as shown on the view model.
                    if (changed1 || progressShown === empty) {
                        val reference = BoundNoArgMethodRef(0, viewModel1, QuickRewardsViewModel::class.java, "updateProgressBarAnimationShown",
                            "updateProgressBarAnimationShown()V", 0, 19)
                        composer.updateRememberedValue(reference)
                        progressShown = reference
                    }
                    val function1 = progressShown as KFunction<*>
                    val viewModel2 = fragment.viewModel
                    val changed2 = composer.changedInstance(viewModel2)
                    var headerShown = composer.rememberedValue()
                    if (changed2 || headerShown === empty) {
                        val reference = BoundNoArgMethodRef(0, viewModel2, QuickRewardsViewModel::class.java, "updateHeaderTextAnimationShown",
                            "updateHeaderTextAnimationShown()V", 0, 20)
                        composer.updateRememberedValue(reference)
                        headerShown = reference
                    }
                    val function2 = headerShown as KFunction<*>
                    // Shifting left by 18 and masking with 0x380000 moves the padding's change
                    // bits to bits 19 to 21, the position of the seventh argument where the
                    // padding is passed. For example, 18 gives 524288 and 20 gives 1048576.
                    LayoutExtras.quickRewardsScreen(listState, value, function as Function1<Any?, Unit>, function1 as Function0<Unit>, function2 as Function0<Unit>, null, padding,
                        composer, (intValue shl 18) and 0x380000)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
