/*
 * Fills a LazyListScope with the quick rewards list. It adds a header item, then one or more items
 * for each row in items, chosen by the row's type, and always ends with a bottom spacer. The
 * fragment, onAction and the showHeader and highlighted flags are passed into the row composables
 * that need them.
 */
package com.bellavia

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.bellavia.ordering.ui.fragment.quickrewards.QuickRewardsFragment
import kotlin.NoWhenBranchMatchedException

class QuickRewardsToolbarContent(
    val showHeader: Boolean,
    val items: List<RewardsRow>,
    val stateHolder: State<Int>,
    val fragment: QuickRewardsFragment,
    val onAction: () -> Unit,
    val highlighted: Boolean,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        with(scope) {
            // With showHeader set, the header is composed from stateHolder and onAction; otherwise
            // a fixed shared no-header item takes its place.
            if (showHeader) {
                item { QuickRewardsHeaderSlot(stateHolder, onAction) }
            } else {
                item(content = QuickRewardsSingletons.noHeaderContent)
            }
            // Items are emitted in the same order as the rows, so the row order is the order shown
            // in the list.
            items.forEach { row ->
                when (row) {
                    is PlaceholderRow -> item(content = QuickRewardsSingletons.placeholderContent)
                    is RewardRow -> item { RewardCardsItem(row, fragment, showHeader) }
                    is ScanActionRow -> item { ScanActionItem(onAction, showHeader) }
                    is BannerRow -> item { QuickRewardsHeaderItem(2) }
                    is HighlightRow -> item { OptInToggleItem(fragment, highlighted) }
                    is ExtrasRowSection -> {
                        // The divider is only shown when a reward row precedes the extras
                        if (items.any { it is RewardRow }) item(content = QuickRewardsSingletons.extrasDivider)
                        item(content = QuickRewardsSingletons.extrasSpacer)
                        item(content = QuickRewardsSingletons.extrasHeader)
                        // Adds one item per extra with no key, so each one is identified by its
                        // position. Only the last extra gets the fade flag: with 3 extras and
                        // showFadeOnLast set, index 2 gets true and indexes 0 and 1 get false.
                        row.extras.also { content ->
                            items(
                                content.size,
                                null,
                                { null },
                                { index -> ExtraItem(content[index], row.showFadeOnLast && index == content.lastIndex) }
                            )
                        }
                        // The trailing fade item appears only together with the last-item fade
                        // flag.
                        if (row.showFadeOnLast) {
                            item { QuickRewardsHeaderItem(3) }
                        }
                    }
                    is InfoSection -> {
                        // An info section always adds these four items in this order.
                        item(content = QuickRewardsSingletons.infoSpacer)
                        item(content = QuickRewardsSingletons.infoHeader)
                        item { QuickRewardsHeaderItem(4) }
                        item(content = QuickRewardsSingletons.infoFooter)
                    }
                    is PromoRow -> item { QuickRewardsHeaderItem(5, row) }
                    is OffersSection -> {
                        val offers = row.offers
                        val expanded = row.expanded
                        // The offer rows show the offers; expanded adds each offer's description.
                        item(content = OffersSingletons.offersSpacer)
                        item(content = OffersSingletons.offersHeader)
                        val indexed = offers.size
                        // Adds one unkeyed item per offer, and each item gets the same expanded
                        // flag.
                        items(indexed, null, { null }, { index -> OfferItem(offers[index], expanded) })
                    }
                    is FooterRow -> item { QuickRewardsHeaderItem(0) }
                    else -> {
                        // Any row type not handled above other than EmptyRow throws, and an
                        // EmptyRow adds QuickRewardsHeaderItem(1).
                        if (row !is EmptyRow) {
                            throw NoWhenBranchMatchedException()
                        }
                        item { QuickRewardsHeaderItem(1) }
                    }
                }
            }
            // Added after all rows, including when items is empty.
            item(content = QuickRewardsSingletons.bottomSpacer)
        }
    }
}
