/*
 * Each instance picks one view by its index and runs it in the caller's composition with the
 * caller's composer and changed flags. Every view reads the fragment's view model state through
 * collectAsState, so it recomposes whenever that state flow emits. The disclosure texts come from
 * that state's string provider. The switch view also reads the fragment's showSubscribeOptIn and
 * showOptInToggle values, while the info icons post to the view model's dialogEvents.
 */
package com.bellavia

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.fragment.personal.subscriptions.SubscriptionFragment

/**
 * The subscriptions screen's compose views, by index (composed through composableLambdaInstance):
 * 0 the email info icon and 1 the SMS info icon, each opening its country's disclosure in a dialog;
 * 2 the personalized-offers switch, with the rewards disclosure under it, in full while the
 * subscribe opt-in shows and compact while the toggle shows.
 */
class SubscriptionComposeContent(val fragment: SubscriptionFragment, val index: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            val viewModel = fragment.viewModel
            val state = viewModel._viewState.state.stateFlow.collectAsState().value
            val disclosures = state.stringProvider.disclosures
            when (index) {
                // Any index other than 0 or 1 falls through to the switch column below.
                0 -> InfoIcon(viewModel, disclosures.emailSubscriptions)
                1 -> InfoIcon(viewModel, disclosures.subscriptions)
                else -> Column {
                    // The personalized-offers switch, from the profile's choice.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(stringResource(R.string.communication_preferences_label), Modifier.weight(1f))
                        // A controlled switch: it shows the profile's choice, or off while no
                        // profile is loaded, and changes only once updatePersonalizedContent leads
                        // to new state.
                        Switch(
                            checked = state.profile?.optedIntoPersonalization ?: false,
                            onCheckedChange = { viewModel.updatePersonalizedContent(it) }
                        )
                    }
                    // The opt-in wins when both flags are true; with neither, no disclosure is
                    // shown.
                    val text = when {
                        fragment.showSubscribeOptIn.value -> disclosures.rewardSubscriptions
                        fragment.showOptInToggle.value -> disclosures.rewardSubscriptionsCompact
                        else -> null
                    }
                    // The holder is resolved against the current Android context, so its string id
                    // and any format arguments are filled in here.
                    if (text != null) Text(text.resolve(LocalContext.current))
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}

@Composable
private fun InfoIcon(viewModel: SubscriptionViewModel, disclosure: StringResourceHolder) {
    // The button only sets a cancelable DialogState with the disclosure and an OK button; whoever
    // observes dialogEvents shows the dialog.
    IconButton(onClick = {
        viewModel.dialogEvents.setValue(
            DialogState(message = disclosure, positiveButton = StringResourceHolder(R.string.ok), isCancelable = true)
        )
    }) {
        Icon(Icons.Outlined.Info, contentDescription = null)
    }
}
