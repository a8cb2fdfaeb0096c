package com.bellavia

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bellavia.ordering.R
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.bellavia.ordering.ui.fragment.extras.readytoactivate.ReadyToActivateDestination

/**
 * The ready-to-activate sheet's navigation (SwitchLambda2 case 17 builds the same graph): it opens
 * on the destination the sheet's arguments carry; each page closes the sheet through onDismiss.
 */
@Composable
fun ReadyToActivateNavHost(
    navController: NavHostController,
    destination: ReadyToActivateDestination,
    onDismiss: () -> Unit
) {
    NavHost(navController = navController, startDestination = destination) {
        composable<ReadyToActivateGroupCampaign> { entry ->
            val campaign = entry.toRoute<ReadyToActivateGroupCampaign>()
            ReadyToActivatePage(campaign.groupName, null, onDismiss)
        }
        composable<TermsAndConditionsDestination> { entry ->
            val terms = entry.toRoute<TermsAndConditionsDestination>()
            ReadyToActivatePage(terms.title, terms.terms, onDismiss)
        }
    }
}

/** One page of the sheet: its title, an optional body text and a close action. */
@Composable
internal fun ReadyToActivatePage(title: String, body: String?, onDismiss: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(24.dp)) {
        Text(title)
        if (body != null) Text(body, modifier = Modifier.padding(top = 16.dp))
        TextButton(onClick = onDismiss) { Text(stringResource(R.string.close)) }
    }
}
