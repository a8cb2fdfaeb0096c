/*
 * Draws one of three option rows (rewards exchange, my rewards or extras), chosen by case. Each
 * row first draws a divider, then builds row and option test tags through ComposeUtils.tagOf and
 * reads its label and description from string resources. It then hands OptionRow a count from
 * paginator, a badge from bodyString.counts and a remembered click action. Only the tags, strings,
 * count fields and click action differ between the branches.
 */
package com.bellavia

import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.HorizontalDivider

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.bellavia.ordering.R

/**
 * Renders one rewards list row, preceded by a divider.
 *
 * case 0 – rewards exchange row
 * case 1 – my rewards row
 * otherwise – extras row
 *
 * The count badge is shown only when the matching count in [bodyString] is positive.
 */
@Composable
fun RewardsListItemRenderer(
    case: Int,
    paginator: RewardPaginator,
    bodyString: BodyString,
    onItemClick: (Any?) -> Unit,
) {
    when (case) {
        0 -> {
            HorizontalDivider()
            val rowTag = ComposeUtils.tagOf(RewardsExchangeRowTag)
            val rowModifier: Modifier = Modifier.testTag(rowTag)

            val optionTag = ComposeUtils.tagOf(RewardsExchangeOptionTag)

            val label: String = stringResource(R.string.rewards_exchange)
            val description = stringResource(R.string.redeem_your_points)

            // The count argument comes from paginator and the badge from bodyString; the two
            // values are read separately and are not checked against each other.
            val count: Int? = paginator.rewardsExchange
            val tag: Int = bodyString.counts.rewardsExchange
            // A value of 0 or below becomes null, so OptionRow gets no badge text; for example 3
            // is passed as "3", while 0 and -2 both give null.
            val redeemCount: Int? = if (tag <= 0) null else tag

            // remember keyed on onItemClick keeps one click action across recompositions and
            // builds a new one only when a different callback is passed in.
            val onClick = remember(onItemClick) { DestinationClickAction(0, onItemClick) }

            Campus.OptionRow(rowModifier, optionTag, label, description, count, redeemCount?.toString(), onClick)
        }
        1 -> {
            HorizontalDivider()
            val rowTag = ComposeUtils.tagOf(MyRewardsRowTag)
            val rowModifier: Modifier = Modifier.testTag(rowTag)

            val optionTag = ComposeUtils.tagOf(MyRewardsOptionTag)

            val label: String = stringResource(R.string.my_rewards)
            val description = stringResource(R.string.my_rewards_ready_to_use)

            val count: Int? = paginator.myRewards
            val tag: Int = bodyString.counts.myRewards
            val myRewardsTag: Int? = if (tag <= 0) null else tag

            // This row and the extras row use ListItemClickAction, each with its own id, rather
            // than DestinationClickAction.
            val onClick = remember(onItemClick) { ListItemClickAction(26, onItemClick) }

            Campus.OptionRow(rowModifier, optionTag, label, description, count, myRewardsTag?.toString(), onClick)
        }
        else -> {
            HorizontalDivider()
            val rowTag = ComposeUtils.tagOf(ExtrasRowTag)
            val rowModifier: Modifier = Modifier.testTag(rowTag)

            val optionTag = ComposeUtils.tagOf(ExtrasOptionTag)

            val label: String = stringResource(R.string.extras)
            val description = stringResource(R.string.extras_tagline)

            val count: Int? = paginator.extras
            val tag: Int = bodyString.counts.extras
            val extrasTag: Int? = if (tag <= 0) null else tag

            val onClick = remember(onItemClick) { ListItemClickAction(29, onItemClick) }

            Campus.OptionRow(rowModifier, optionTag, label, description, count, extrasTag?.toString(), onClick)
        }
    }
}
