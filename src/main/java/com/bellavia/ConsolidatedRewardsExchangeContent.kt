/*
 * Renders the rewards exchange screen from the view model's state flow, showing the points balance
 * and one tappable entry per filtered offer.
 */
package com.bellavia

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bellavia.ordering.R

/**
 * The consolidated rewards exchange screen (ConsolidatedRewardsExchangeFragment's content): its
 * title, the member's points and the store's offers (the selected type's), each opening its details.
 */
@Composable
fun RewardsExchangeContent(viewModel: ConsolidatedRewardsExchangeViewModel) {
    // Each emission of uiState recomposes the screen, so a filter change that replaces
    // filteredOffers redraws the list.
    val state = viewModel.uiState.collectAsState().value
    Column(Modifier.padding(16.dp)) {
        Text(stringResource(R.string.rewards_exchange_title))
        Text(stringResource(R.string.rewards_exchange_youve_got_points, state.pointsBalance.toString()))
        for (offer in state.filteredOffers) {
            // Because clickable comes before padding, the tap area includes the 8 dp vertical
            // padding.
            Column(Modifier.clickable { viewModel.onOfferClicked(offer) }.padding(vertical = 8.dp)) {
                Text(offer.title)
                // An offer without points shows 0.
                Text(stringResource(R.string.x_points, (offer.points ?: 0).toString()))
            }
        }
    }
}
