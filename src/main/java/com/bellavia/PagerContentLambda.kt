/*
 * Provides three four-argument composable bodies, selected by mode, that each take a Composer in
 * p3. Mode 0 draws a home pager page for the list item at index p2. Mode 1 draws an order card for
 * index p2 inside a layout node that uses BoxPolicies.boxMeasurePolicy. Any other mode shows a
 * story screen for the route in a NavBackStackEntry. Click callbacks are kept with rememberedValue
 * and rebuilt only when the callback, item or page counts as changed. The secondary constructor
 * fixes mode 1.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.materialize
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.Updater
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.Alignment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.bellavia.data.network.model.rewardsexchange.GroupCampaign
import com.bellavia.data.network.model.rewardsexchange.RewardsExtra

class PagerContentLambda(
    val mode: Int,
    val items: Any?,
    val content: Any?
) : (Any?, Any?, Any?, Any?) -> Any? {

    constructor(items: List<*>, content: Function2<*, *, *>) : this(1, items, content)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (mode) {
            0 -> {
                val pageItems = items as List<*>
                val onItemClick = content as Function2<*, *, *>
                val page = p2 as Int
                val composer = p3 as Composer
                val changedFlags = p4 as Int
                // p2 is used as an index, so it must be within the list and point to a
                // HomeListItem, or the lookup or cast throws.
                val item = pageItems[page] as HomeListItem
                // The singleton items are matched by equality and the data-carrying ones by type.
                // Anything else throws NoWhenBranchMatchedException after opening and closing an
                // empty group.
                if (item == EmptyPageItem) {
                    composer.startReplaceGroup(-1907168315)
                    HomePagerCards.EmptyPage(null, composer, 0)
                    composer.endReplaceGroup()
                } else if (item == ActionPageItem) {
                    composer.startReplaceGroup(-1907165814)
                    // The infix or evaluates both changed calls every time. The page part calls
                    // composer.changed(page) only when (flags and 0x70) xor 0x30 is above 32, and
                    // it counts as changed outright when (flags and 0x30) is 32. Example: flags
                    // 0x20 give 0x10 from the xor, which is not above 32, but 0x20 and 0x30 is 32,
                    // so the page counts as changed. Flags 0 give 48 and defer to
                    // composer.changed(page).
                    val invalid = composer.changed(onItemClick) or composer.changed(item) or
                        ((((changedFlags and 0x70) xor 0x30) > 32 && composer.changed(page)) || (changedFlags and 0x30) == 32)
                    var onClick = composer.rememberedValue()
                    // Composer.Empty from rememberedValue means nothing is stored yet. A new
                    // PagerClickLambda is stored in that case or whenever invalid is true.
                    if (invalid || onClick === Composer.Empty) {
                        onClick = PagerClickLambda(onItemClick, item, page, 1)
                        composer.updateRememberedValue(onClick)
                    }
                    // ActionPage receives the remembered click callback, while EmptyPage and
                    // InfoPage take none.
                    HomePagerCards.ActionPage(0, composer, null, onClick as Function0<*>)
                    composer.endReplaceGroup()
                } else if (item == InfoPageItem) {
                    composer.startReplaceGroup(-1907159379)
                    HomePagerCards.InfoPage(null, composer, 0)
                    composer.endReplaceGroup()
                } else if (item is RewardsExtraPageItem) {
                    composer.startReplaceGroup(-1907156198)
                    val extra: RewardsExtra = item.extra
                    val changedCallback = composer.changed(onItemClick)
                    val invalid = composer.changed(item) or changedCallback or
                        ((((changedFlags and 0x70) xor 0x30) > 32 && composer.changed(page)) || (changedFlags and 0x30) == 32)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        onClick = PagerClickLambda(onItemClick, item, page, 2)
                        composer.updateRememberedValue(onClick)
                    }
                    val clickAction = onClick as Function0<*>
                    // This second remembered slot is filled once and never rebuilt, because its
                    // test checks only for Composer.Empty.
                    var callback = composer.rememberedValue()
                    if (callback === Composer.Empty) {
                        callback = PagerCallbackLambda(12)
                        composer.updateRememberedValue(callback)
                    }
                    HomePagerCards.RewardsExtraPage(extra, clickAction, callback as Function1<*, *>, null, composer, 384)
                    composer.endReplaceGroup()
                } else {
                    if (item !is GroupCampaignPageItem) {
                        composer.startReplaceGroup(-1907169191)
                        composer.endReplaceGroup()
                        throw NoWhenBranchMatchedException()
                    }
                    composer.startReplaceGroup(-1907145738)
                    val campaign: GroupCampaign = item.campaign
                    val changedCallback = composer.changed(onItemClick)
                    val invalid = composer.changed(item) or changedCallback or
                        ((((changedFlags and 0x70) xor 0x30) > 32 && composer.changed(page)) || (changedFlags and 0x30) == 32)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        onClick = PagerClickLambda(onItemClick, item, page, 3)
                        composer.updateRememberedValue(onClick)
                    }
                    val clickAction = onClick as Function0<*>
                    var callback = composer.rememberedValue()
                    if (callback === Composer.Empty) {
                        callback = PagerCallbackLambda(13)
                        composer.updateRememberedValue(callback)
                    }
                    HomePagerCards.GroupCampaignPage(campaign, clickAction, callback as Function1<*, *>, null, composer, 384)
                    composer.endReplaceGroup()
                }
                return Unit
            }
            1 -> {
                val pageItems = items as List<*>
                val onItemClick = content as Function2<*, *, *>
                val page = p2 as Int
                val composer = p3 as Composer
                val changedFlags = p4 as Int
                // The same index rule as in mode 0 applies here, with elements cast to
                // OrderListItem.
                val item = pageItems[page] as OrderListItem
                val modifier: Modifier = Modifier.fillMaxWidth(1.0f)
                val alignment: Alignment = vy4.i
                val measurePolicy: MeasurePolicy = BoxPolicies.boxMeasurePolicy(alignment, false)
                val keyHash = composer.compoundKeyHash
                val localMap: CompositionLocalMap = composer.currentCompositionLocalMap
                val materialized: Modifier = composer.materialize(modifier)
                val factory: () -> ComposeUiNode = ComposeUiNode.Constructor
                // A null from composer.applier ends in an exception before any node is started.
                if (composer.applier == null) {
                    invalidApplier()
                    throw NullPointerException()
                }
                // startReusableNode pairs with the endNode after the card. The node is created
                // only while inserting; otherwise the existing one is reused.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                // Each Updater set call applies its value to the node through the matching
                // ComposeUiNode setter before the card composes inside that node.
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                // Here the item is checked with changedInstance rather than changed; the page test
                // works as in mode 0.
                val invalid = composer.changed(onItemClick) or composer.changedInstance(item) or
                    ((((changedFlags and 0x70) xor 0x30) > 32 && composer.changed(page)) || (changedFlags and 0x30) == 32)
                var onClick = composer.rememberedValue()
                if (invalid || onClick === Composer.Empty) {
                    onClick = PagerClickLambda(onItemClick, item, page, 6)
                    composer.updateRememberedValue(onClick)
                }
                val clickAction = onClick as Function0<*>
                OrderPagerCards.OrderCard(
                    384,
                    composer,
                    null,
                    composableLambda(composer, 683288159, true, OrderCardContentLambda(item, 20)),
                    clickAction
                )
                composer.endNode()
                return Unit
            }
            else -> {
                val stateHolder = items as SchoolRanksBottomSheetStateHolder
                val sheet = content as BottomSheetDialog
                // p1 and p4 are not read in this branch.
                val entry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                // toRoute is called twice, each time decoding a StoryRoute from the entry, once
                // for storyId and once for type.
                val storyId = entry.toRoute<StoryRoute>().storyId
                val type = entry.toRoute<StoryRoute>().type
                // The result callback depends only on the sheet instance, so it is rebuilt when
                // changedInstance reports a new sheet. The state holder and route values are
                // passed straight through.
                val invalid = composer.changedInstance(sheet)
                var onResult = composer.rememberedValue()
                if (invalid || onResult === Composer.Empty) {
                    onResult = SheetCallbacksLambda(sheet, 4)
                    composer.updateRememberedValue(onResult)
                }
                StoryScreens.StoryScreen(storyId, null, null, stateHolder, onResult as Function1<*, *>, type, composer, 0)
                return Unit
            }
        }
    }
}
