package com.bellavia

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.fragment.rewardswallet.MyRewardsFragment

/**
 * The rewards wallet's top bar (MyRewardsFragment's scaffold): the screen's title and its close
 * button, which hands RewardsViewModel4 the close event.
 */
@Composable
fun RewardsTopBar(scrollState: ScrollState, fragment: MyRewardsFragment) {
    Row {
        Text(stringResource(R.string.my_rewards))
        Button(onClick = { fragment.viewModel.onEvent(CloseEvent) }) {
            Text(stringResource(R.string.close))
        }
    }
}
