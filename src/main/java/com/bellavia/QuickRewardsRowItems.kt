/*
 * Draws each item of the quick-rewards lazy list. Fixed items (spacers, dividers, section titles,
 * the loading spinner) are held as ready-made LazyItemScope lambdas in two objects, and the
 * data-driven items take their values as parameters. Reward-card taps and opt-in switch changes go
 * to the fragment's view model. The reward cards and the scan action draw nothing when showHeader
 * is true, because the header slot already shows the points and the scan button.
 * QuickRewardsHeaderItem chooses a heading or promo from an integer branch, and SectionTitle
 * provides the shared heading style.
 */
package com.bellavia

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffers
import com.bellavia.data.network.model.rewardsexchange.RewardsExtra
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.fragment.quickrewards.QuickRewardsFragment

// The quick-rewards list's items (QuickRewardsToolbarContent), one per row kind of QuickRewardsRows.kt.

/** The list's fixed items: spacers, headers and dividers. */
object QuickRewardsSingletons {
    val noHeaderContent: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(8.dp)) }
    /**
     * The loading placeholder is a spinner centred horizontally inside 32dp of padding on every
     * side.
     */
    val placeholderContent: @Composable LazyItemScope.() -> Unit = {
        Row(Modifier.fillMaxWidth().padding(32.dp), horizontalArrangement = Arrangement.Center) {
            CircularProgressIndicator()
        }
    }
    /**
     * The divider is inset 16dp on both sides, which matches the horizontal padding the other
     * items use.
     */
    val extrasDivider: @Composable LazyItemScope.() -> Unit = { HorizontalDivider(Modifier.padding(horizontal = 16.dp)) }
    val extrasSpacer: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(24.dp)) }
    val extrasHeader: @Composable LazyItemScope.() -> Unit = { SectionTitle(stringResource(R.string.extras)) }
    val infoSpacer: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(24.dp)) }
    val infoHeader: @Composable LazyItemScope.() -> Unit = { SectionTitle(stringResource(R.string.redeem_your_points)) }
    val infoFooter: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(8.dp)) }
    val bottomSpacer: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(96.dp)) }
}

/** The offers section's fixed items. */
object OffersSingletons {
    val offersSpacer: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(24.dp)) }
    val offersHeader: @Composable LazyItemScope.() -> Unit = { SectionTitle(stringResource(R.string.rewards_exchange_title)) }
}

@Composable
fun SectionTitle(title: String, onClick: (() -> Unit)? = null) {
    // The base modifier is built once. Clickable is added only when onClick is given, so a plain
    // title gets no click handling.
    val modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)
    Text(
        title,
        modifier = if (onClick != null) modifier.clickable(onClick = onClick) else modifier,
        style = MaterialTheme.typography.titleMedium,
    )
}

/** The university header: the points balance and the scan action. */
@Composable
fun QuickRewardsHeaderSlot(points: State<Int>, onScan: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Reading points.value here makes this header recompose whenever that State changes. The
        // number is passed as a string argument, so a balance of 120 formats R.string.points with
        // "120".
        Text(stringResource(R.string.points, points.value.toString()), style = MaterialTheme.typography.titleLarge)
        Button(onClick = onScan) { Text(stringResource(R.string.scan_at_restaurant)) }
    }
}

/**
 * The reward cards (not for university users, who have the header instead): a tap on a card
 * selects the reward (OrderViewModel.hasVendorGeneratedItems), its terms open below it.
 */
@Composable
fun RewardCardsItem(row: RewardRow, fragment: QuickRewardsFragment, showHeader: Boolean) {
    // This returns before any layout is emitted. For university users the item takes no space at
    // all.
    if (showHeader) return
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        row.rewards.forEach { reward ->
            var termsShown by remember(reward.rewardId) { mutableStateOf(false) }
            // A tap anywhere on the card passes this reward to viewModel.hasVendorGeneratedItems.
            // The terms button inside has its own handler.
            Card(Modifier.fillMaxWidth().clickable { fragment.viewModel.hasVendorGeneratedItems(reward) }) {
                Column(Modifier.padding(16.dp)) {
                    Text(reward.name, style = MaterialTheme.typography.titleMedium)
                    Text(reward.code, style = MaterialTheme.typography.bodySmall)
                    // The terms toggle appears only when the reward has non-empty terms text. The
                    // terms stay hidden until that button is pressed.
                    if (reward.termsAndConditions.isNotEmpty()) {
                        TextButton(onClick = { termsShown = !termsShown }) { Text(stringResource(R.string.terms)) }
                        if (termsShown) Text(reward.termsAndConditions, style = MaterialTheme.typography.bodySmall)
                    }
                }
            }
        }
    }
}

/** The scan-in-restaurant action (not for university users: their header holds it). */
@Composable
fun ScanActionItem(onScan: () -> Unit, showHeader: Boolean) {
    // The scan action is skipped in the same way as the reward cards when showHeader is true.
    if (showHeader) return
    Row(Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.Center) {
        Button(onClick = onScan) { Text(stringResource(R.string.scan_at_restaurant)) }
    }
}

/** The rewards-extras opt-in toggle between two 28dp spacers; its change goes to the view model. */
@Composable
fun OptInToggleItem(fragment: QuickRewardsFragment, optedIn: Boolean) {
    // A Spacer with only top padding is 28dp tall. This one and the matching Spacer after the row
    // frame the toggle with equal gaps.
    Spacer(Modifier.padding(top = 28.dp))
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(stringResource(R.string.extras), Modifier.weight(1f))
        // The new checked value from the switch is not read; the view model's toggleExtrasOptIn is
        // called instead. The switch position only changes when the caller passes a new optedIn
        // value.
        Switch(checked = optedIn, onCheckedChange = { fragment.viewModel.toggleExtrasOptIn() })
    }
    Spacer(Modifier.padding(top = 28.dp))
}

/** One rewards extra: its medallion, title and description. */
@Composable
fun ExtraItem(extra: RewardsExtra, faded: Boolean) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        // The faded alpha of 0.4 applies to every text in the item. For example, the last extra of
        // a longer list appears dimmed in full.
        val alpha = if (faded) 0.4f else 1f
        // The medallion line is omitted when medallionText is null. The description line below
        // follows the same rule.
        extra.medallionText?.let { Text(it, style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.primary.copy(alpha = alpha)) }
        Text(extra.title, style = MaterialTheme.typography.titleSmall, color = MaterialTheme.colorScheme.onSurface.copy(alpha = alpha))
        extra.description?.let { Text(it, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurface.copy(alpha = alpha)) }
    }
}

/** One reward-store offer: title and points; its description when the section is expanded. */
@Composable
fun OfferItem(offer: RewardsExchangeOffers, expanded: Boolean) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(offer.title, style = MaterialTheme.typography.titleSmall)
        // The points line appears only when points is non-null. For example, 250 points formats
        // R.string.points with "250".
        offer.points?.let { Text(stringResource(R.string.points, it.toString()), style = MaterialTheme.typography.bodySmall) }
        // The description needs both expanded and a non-null description. A collapsed section
        // never shows it.
        if (expanded) offer.description?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
    }
}

/**
 * The list's headers by row (QuickRewardsItemContent's branches): 0 support (footer), 1 redeem your
 * points (no reward yet), 2 my rewards ready to use, 3 view all extras, 4 how points are earned (the
 * info section's content), 5 the summer-extra promo.
 */
@Composable
fun QuickRewardsHeaderItem(branch: Int, promo: PromoRow? = null) {
    // Branches 0 to 4 each map to fixed text, and any other value reaches else. There, a given
    // promo draws its extra unfaded; without one, for example branch 5 with a null promo, the
    // plain extras title is shown.
    when (branch) {
        0 -> SectionTitle(stringResource(R.string.support))
        1 -> SectionTitle(stringResource(R.string.redeem_your_points))
        2 -> SectionTitle(stringResource(R.string.my_rewards_ready_to_use))
        3 -> SectionTitle(stringResource(R.string.extras_view_all))
        // Branch 4 is body text rather than a SectionTitle. It is padded only horizontally, so it
        // sits directly under the preceding item.
        4 -> Text(
            stringResource(R.string.points_desc),
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            style = MaterialTheme.typography.bodyMedium,
        )
        else -> if (promo != null) ExtraItem(promo.extra, false) else SectionTitle(stringResource(R.string.extras))
    }
}
