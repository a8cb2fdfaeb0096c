/*
 * Renders the redemption state of RedeemRewardViewModel as a centered column of text: the selected
 * offer's title and optional description, the selected reward's name, and the barcode number. Each
 * part appears only when its state field is non-null. The column redraws whenever the view model's
 * state flow emits.
 */
package com.bellavia

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The reward redemption screen (RedeemRewardFragment): the reward-store offer being redeemed and,
 * once a reward is picked, its code to show at the register.
 */
@Composable
fun RedeemRewardContent(viewModel: RedeemRewardViewModel) {
    // Collecting the StateFlow as Compose state means each new RedeemRewardState recomposes this
    // screen with the latest values.
    val state by viewModel.state.collectAsState()
    Column(
        modifier = Modifier.fillMaxWidth().padding(top = 32.dp, start = 16.dp, end = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        state.selectedOffer?.let { offer ->
            Text(offer.title)
            offer.description?.let { Text(it) }
        }
        state.selectedReward?.let { reward ->
            Text(reward.name)
        }
        // The barcode number is the reward's code set by updateBarcodeNumber, so this line stays
        // absent until that call.
        state.barcodeNumber?.let { Text(it) }
    }
}
