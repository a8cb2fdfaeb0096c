package com.bellavia

import androidx.compose.foundation.lazy.LazyListScope as CollapsingToolbarScope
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
) : (CollapsingToolbarScope) -> Unit {
    /**
     * The first item is always a header slot (the header when showHeader is set, otherwise its
     * placeholder) and the bottom spacer is always last, so an empty items list still yields
     * exactly two items.
     */
    override fun invoke(scope: CollapsingToolbarScope) {
        with(scope) {
            if (showHeader) {
                item(content = RewardsContentLambda(stateHolder, fragment, items, onAction, 10))
            } else {
                item(content = QuickRewardsSingletons.noHeaderContent)
            }
            // Items are emitted in list order, so the order of rows decides the on-screen order.
            items.forEach { row ->
                when (row) {
                    is PlaceholderRow -> item(content = QuickRewardsSingletons.placeholderContent)
                    is RewardRow -> item(content = QuickRewardsLambda(2, row, fragment, showHeader))
                    is ActionRow -> item(content = QuickRewardsLambda(3, onAction, fragment, showHeader))
                    is BannerRow -> item(content = QuickRewardsItemContent(fragment, 2))
                    is HighlightRow -> item(content = QuickRewardsLambda(4, fragment, row, highlighted))
                    is ExtrasSection -> {
                        // The divider is only shown when a reward row precedes the extras
                        if (items.any { it is RewardRow }) item(content = QuickRewardsSingletons.extrasDivider)
                        // Spacer, then header, then the extras row: this order sets how the
                        // section reads top to bottom.
                        item(content = QuickRewardsSingletons.extrasSpacer)
                        item(content = QuickRewardsSingletons.extrasHeader)
                        ExtrasContent(
                            extrasRow = row.extras,
                            groupCampaigns = row.groupCampaigns,
                            bottomPadding = false,
                            startPadding = false,
                            endPadding = false,
                        ).also { content ->
                            val modifier: Modifier = ComposeUtils.padding(Modifier, 4, 2)
                            // The extras row gets the fade flag itself, and the extra item below
                            // is added under the same flag, so the two stay in step.
                            ExtrasRow(
                                this,
                                content,
                                SharedLambda(13),
                                ReferenceDispatcher(1, fragment.viewModel, OrderViewModel::class.java, "handleExtrasRowEvent", "handleExtrasRowEvent(Lcom/bellavia/ordering/ui/fragment/extras/readytoactivate/ExtrasRowEvent;)V", 0, 0),
                                row.showFadeOnLast,
                                modifier
                            )
                        }
                        if (row.showFadeOnLast) {
                            item(content = QuickRewardsItemContent(fragment, 3))
                        }
                    }
                    is InfoSection -> {
                        // An info section always emits four items in this fixed order: spacer,
                        // header, content, footer.
                        item(content = QuickRewardsSingletons.infoSpacer)
                        item(content = QuickRewardsSingletons.infoHeader)
                        item(content = QuickRewardsItemContent(fragment, 4))
                        item(content = QuickRewardsSingletons.infoFooter)
                    }
                    is PromoRow -> item(content = QuickRewardsItemContent(fragment, 5))
                    is OffersSection -> {
                        val offers = row.offers
                        val expanded = row.expanded
                        // Both handlers are bound to the fragment and passed into every offer row.
                        val b2 = QuickRewardsClickHandler(fragment, 0)
                        val b3 = OffersCallback(fragment, 1)
                        item(content = OffersSingletons.offersSpacer)
                        item(content = OffersSingletons.offersHeader)
                        val indexed = offers.size
                        // One list item per offer; the key is null, so items are identified by
                        // position and reordering the offers does not carry item state with them.
                        items(indexed, null, ListLambda(offers, 9), OffersRow(offers, offers, expanded, b3, b2))
                    }
                    is FooterRow -> item(content = QuickRewardsItemContent(fragment, 0))
                    else -> {
                        // EmptyRow is the only accepted type outside the branches above; any other
                        // row type throws instead of being skipped.
                        if (row !is EmptyRow) {
                            throw NoWhenBranchMatchedException()
                        }
                        item(content = QuickRewardsItemContent(fragment, 1))
                    }
                }
            }
            item(content = QuickRewardsSingletons.bottomSpacer)
        }
    }
}
