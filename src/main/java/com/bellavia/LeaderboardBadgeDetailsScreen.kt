/*
 * Lays out one badge as a centred, vertically scrolling column: a close button at the end edge,
 * then the title, the picture and the description. An achieved-on line follows only when a date is
 * given. onClose is the only callback, so the caller decides what closing does.
 */
package com.bellavia

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.bellavia.ordering.R

/**
 * One leaderboard badge (the badge details route's screen, as ReadyToActivateContent's case 1
 * calls it): a close button, the badge's title, its picture, its description and, when it was
 * earned, the date.
 */
@Composable
fun LeaderboardBadgeDetailsScreen(
    modifier: Modifier,
    title: String,
    imageUrl: String?,
    achievementDate: String?,
    description: String,
    onClose: () -> Unit,
) {
    Column(
        modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // align(Alignment.End) overrides the column's centring for this child only, which pushes
        // the button to the end edge.
        IconButton(onClick = onClose, modifier = Modifier.align(Alignment.End)) {
            Icon(painterResource(R.drawable.ic_navigation_close), contentDescription = stringResource(R.string.close))
        }
        Text(title, textAlign = TextAlign.Center)
        // Coil loads the picture asynchronously into a fixed 244dp square, and the title doubles
        // as its accessibility description.
        AsyncImage(model = imageUrl, contentDescription = title, modifier = Modifier.padding(top = 16.dp).size(244.dp))
        Text(description, modifier = Modifier.padding(top = 16.dp), textAlign = TextAlign.Center)
        // isNullOrEmpty hides the line for both a null and an empty date, so the format string
        // never receives a blank date.
        if (!achievementDate.isNullOrEmpty()) {
            Text(stringResource(R.string.extras_achieved_on, achievementDate), modifier = Modifier.padding(top = 24.dp))
        }
    }
}
