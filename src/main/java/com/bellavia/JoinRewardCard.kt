/*
 * Draws a column with a join-rewards prompt and three stacked actions. Each button only runs the
 * callback it was given, so the caller decides what join, sign-in and dismiss do.
 */
package com.bellavia

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bellavia.ordering.R

/**
 * The scan pager's page for a guest (ScanCardInfo.showJoinRewardCard): asks to join rewards, with
 * join, sign-in and not-now actions.
 */
@Composable
fun JoinRewardCard(
    modifier: Modifier,
    onJoinClick: () -> Unit,
    onSignInClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Full width and the 20dp padding are chained after the caller's modifier, so they apply on
    // top of it.
    Column(modifier = modifier.fillMaxWidth().padding(20.dp)) {
        Text(stringResource(R.string.promo_error_dialog_join_rewards))
        // Join is the only filled Button; sign-in and not-now are TextButtons.
        Button(onClick = onJoinClick) { Text(stringResource(R.string.join_now)) }
        TextButton(onClick = onSignInClick) { Text(stringResource(R.string.sign_in)) }
        TextButton(onClick = onDismiss) { Text(stringResource(R.string.not_now)) }
    }
}
