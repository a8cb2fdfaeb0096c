/*
 * Collects the view model's state flow and redraws a column of texts from it on each new state.
 */
package com.bellavia.ordering.ui.fragment.birthdayreward

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import com.bellavia.GiftCardViewModel
import com.bellavia.GlobalState
import com.bellavia.ordering.R

/**
 * The birthday reward screen (BirthdayRewardFragment): the view model's BirthdayRewardSelectionState,
 * with the date to choose by, the birthday reward offers it loaded, and its load or selection errors.
 */
@Composable
fun BirthdayReward(viewModel: GiftCardViewModel) {
    val state by viewModel.uiState.stateFlow.collectAsState()
    Column {
        Text(stringResource(R.string.bday_rewards_happy_birthday))
        val expiryDate = state.rewardExpiryDate
        // A null or empty expiry date falls back to the undated prompt, so an empty string is
        // treated as no date.
        if (expiryDate.isNullOrEmpty()) {
            Text(stringResource(R.string.bday_rewards_choose_your_birthday_reward))
        } else {
            Text(stringResource(R.string.bday_rewards_choose_your_reward_by, expiryDate))
        }
        // The load error line shows alongside any offers and the selection error, not in place of
        // them.
        if (state.globalState == GlobalState.Error) {
            Text(stringResource(R.string.rewards_error_description))
        }
        // A null offer list draws no offers.
        for (offer in state.rewardOffers.orEmpty()) {
            Text(offer.title)
            offer.description?.let { Text(it) }
        }
        // The selection error has its own flag, separate from the load error in globalState.
        if (state.showSelectionError) {
            Text(stringResource(R.string.bday_rewards_selection_required))
        }
    }
}
