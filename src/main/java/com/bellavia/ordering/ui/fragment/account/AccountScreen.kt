/*
 * Collects two flows from AccountViewModel as Compose state, so each new value recomposes the
 * screen. The layout is a single scrolling column. RewardsCard chooses what to draw from the type
 * of the state's cardState, and resolved turns StringResourceHolder values into text using the
 * composition's context. Sign-out and forgot-to-scan clicks go straight to the view model.
 */
package com.bellavia.ordering.ui.fragment.account

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bellavia.AccountUiState
import com.bellavia.AccountViewModel
import com.bellavia.CrossCountryCard
import com.bellavia.EmailHolder
import com.bellavia.EmptyCard
import com.bellavia.JoinRewardsCard
import com.bellavia.LoyaltyCard
import com.bellavia.SubscriptionCard
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder

/**
 * The account screen (AccountFragment's content): AccountViewModel's state, its rewards card and
 * the member's rewards counts; a progress indicator until the state is there and while the view
 * model is busy.
 */
@Composable
fun AccountScreen(viewModel: AccountViewModel) {
    val state by viewModel.uiState.collectAsState()
    val busy by viewModel.isBusyFlow.collectAsState()
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        // Copying the state into a local lets the null checks below smart-cast it, which a
        // delegated property does not allow.
        val current = state
        // The spinner appears above the content when a state exists but the view model is busy. It
        // appears alone when no state has arrived yet.
        if (current == null || busy) {
            CircularProgressIndicator(Modifier.padding(16.dp))
        }
        if (current != null) {
            RewardsCard(current)
            // With no summary, the three count lines are left out rather than shown as zero.
            current.rewardsSummary?.let { summary ->
                Text(stringResource(R.string.rewards) + ": " + summary.counts.rewards, Modifier.padding(top = 8.dp))
                Text(stringResource(R.string.rewards_exchange) + ": " + summary.counts.exchangeOffers)
                Text(stringResource(R.string.extras) + ": " + summary.counts.extras)
            }
            // The forgot-to-scan link and the sign-out row, for a signed-in member.
            if (current.isRegistered) {
                TextButton(onClick = { viewModel.forgotToScan() }) { Text(stringResource(R.string.account_forget_to_scan)) }
                Button(onClick = { viewModel.signOut() }) { Text(stringResource(R.string.sign_out)) }
            }
        }
    }
}

/** The one rewards card the state holds. */
@Composable
private fun RewardsCard(state: AccountUiState) {
    // Each branch draws plain text lines into the calling column; EmptyCard draws nothing.
    when (val card = state.cardState) {
        is SubscriptionCard -> {
            Text(card.displayName)
            Text(stringResource(R.string.member_since, card.memberSinceYear))
            Text(stringResource(R.string.points, card.points))
            // Each offer becomes one line: its name, a dot, then its points through the same
            // points string as the card total.
            card.offers.forEach { offer -> Text(offer.name + " · " + stringResource(R.string.points, offer.points)) }
            card.featuredOffer?.let { featured ->
                Text(featured.name, Modifier.padding(top = 8.dp))
                featured.description?.let { Text(it) }
                // This Material 3 overload takes the progress as a lambda rather than a plain
                // value.
                LinearProgressIndicator(progress = { featured.progress }, modifier = Modifier.fillMaxWidth())
            }
        }
        is LoyaltyCard -> {
            Text(resolved(card.title))
            // A count of 3 shows the rewards label followed by 3. A count of 0 or less shows the
            // card's empty label instead.
            if (card.rewardsCount > 0) {
                Text(stringResource(R.string.rewards) + ": " + card.rewardsCount)
            } else {
                Text(resolved(card.emptyLabel))
            }
        }
        is JoinRewardsCard -> Text(resolved(card.joinLabel))
        is CrossCountryCard -> {
            Text(resolved(card.content.banner))
            Text(resolved(card.content.title))
            Text(resolved(card.content.description))
            Text(resolved(card.content.returnLabel))
        }
        is EmailHolder -> {
            Text(card.firstName + " " + card.lastName)
            Text(card.graduationYear)
            Text(stringResource(R.string.points, card.points))
            card.newChallengeLabel?.let { Text(resolved(it)) }
        }
        EmptyCard -> {}
    }
}

/**
 * This must be composable because LocalContext.current can only be read during composition.
 */
@Composable
private fun resolved(text: StringResourceHolder): String = text.resolve(LocalContext.current)
