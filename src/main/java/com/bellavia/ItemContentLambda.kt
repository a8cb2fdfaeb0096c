/*
 * Builds lazy-list item content for a rewards section: each function takes the item state and an
 * action callback, and returns composable content that sends a RewardsAction when a button is
 * pressed. The two option items add a 22dp gap and show a RewardsActionButton only when
 * state.enabled is ENABLED. The footer draws a divider above a row of equal-width hyperlink
 * buttons.
 */
package com.bellavia

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.bellavia.ordering.R

fun rewardsOptionsItem(
	state: ItemContentState,
	onAction: (RewardsAction) -> Unit
): @Composable LazyItemScope.() -> Unit = {
	Spacer(Modifier.height(22.dp))
	if (state.enabled == PepperState2.ENABLED) {
		// Sends SelectAllRewards; the empty semantics block leaves the button's children unmerged.
		RewardsActionButton(
			modifier = Modifier.semantics(mergeDescendants = false) { },
			onClick = { onAction(RewardsAction.SelectAllRewards) }
		)
	}
}

fun noValidRewardsItem(
	state: ItemContentState,
	onAction: (RewardsAction) -> Unit
): @Composable LazyItemScope.() -> Unit = {
	Spacer(Modifier.height(22.dp))
	if (state.enabled == PepperState2.ENABLED) {
		// Sends RetryScan and tags the button with an automation id for UI lookup.
		RewardsActionButton(
			modifier = Modifier.automationId(automationIdOf(RewardsButtonTag.tag)),
			onClick = { onAction(RewardsAction.RetryScan) }
		)
	}
}

fun rewardsFooterItem(
	state: ItemContentState,
	onAction: (RewardsAction) -> Unit
): @Composable LazyItemScope.() -> Unit = {
	HorizontalDivider()
	Row(
		modifier = Modifier.fillMaxWidth().background(LocalAppColors.current.background),
		verticalAlignment = Alignment.CenterVertically
	) {
		// The forgot-to-scan button and its separator appear only when rewardsSummary is non-null;
		// otherwise the About button, with weight 1, takes the whole row.
		if (state.rewardsSummary != null) {
			ChipotleTextButton(
				stringResource(R.string.forgot_to_scan),
				{ onAction(RewardsAction.ScanBarcode) },
				Modifier.padding(vertical = 20.dp).weight(1f).automationId(automationIdOf(ForgotToScanTag.tag)),
				ButtonVariant.HYPERLINK
			)
			// A 2dp by 24dp separator between the two weighted buttons.
			Spacer(Modifier.size(2.dp, 24.dp).background(SeparatorColor))
		}
		ChipotleTextButton(
			stringResource(R.string.about_rewards),
			{ onAction(RewardsAction.CustomerRewardsAbout) },
			Modifier.padding(vertical = 20.dp).weight(1f).automationId(automationIdOf(AboutRewardsTag.tag)),
			ButtonVariant.HYPERLINK
		)
	}
}
