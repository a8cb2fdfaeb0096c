package com.bellavia.ordering.ui.fragment.generalonboarding.consolidated

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.bellavia.ExplainerViewModel
import com.bellavia.RewardsExplainerState
import com.bellavia.RewardsOnBoardingFragmentArgs
import kotlinx.coroutines.flow.StateFlow

/** Whether the customer is signed in, for the onboarding's content (RewardsOnboardingFragment provides it). */
val LocalAuthStatus = compositionLocalOf { false }

/**
 * The consolidated rewards onboarding (RewardsOnboardingFragment): the explainer's title and its
 * lines, as the explainer's state gives them.
 */
@Composable
fun EntryPoint(vm: ExplainerViewModel, state: StateFlow<RewardsExplainerState>, navArgs: RewardsOnBoardingFragmentArgs) {
    val context = LocalContext.current
    val content = state.collectAsState().value.content
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        listOfNotNull(content.title, content.subtextOne, content.subtextTwo, content.subtextThree).forEach {
            Text(it.resolve(context))
        }
    }
}
