package com.bellavia

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.fragment.rewardswallet.MyRewardsFragment

/**
 * The rewards wallet's content (MyRewardsFragment's scaffold), scrolled by [scrollState]: the
 * points balance, then the rewards of [uiState], or its no-rewards text when it holds none.
 */
@Composable
fun RewardsContentLambda(
    fragment: MyRewardsFragment,
    scrollState: ScrollState,
    loadingState: IdleLoadingState,
    uiState: RewardsUiState,
) {
    val context = LocalContext.current
    Column(Modifier.verticalScroll(scrollState)) {
        Text(stringResource(R.string.points, uiState.pointBalance.toString()))
        if (uiState.rewardsList.isEmpty()) {
            uiState.pointTitles?.let { Text(it.resolve(context)) }
        }
        for (reward in uiState.rewardsList) {
            Text(reward.title)
            reward.description?.let { Text(it) }
        }
    }
}
