/*
 * Supplies two leaderboard composables: a card body with an uppercased sweepstakes title over a
 * large value, and a white gradient overlay pinned to the top of the caller's Box. Neither takes
 * parameters, so all sizes, colours and text are fixed here.
 */
package com.bellavia

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bellavia.ordering.R
import java.util.Locale

/**
 * The Column fills the width with 16dp padding on every side and places the title above the value.
 */
@Composable
internal fun ColumnScope.LeaderboardCardBody() {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        // Uppercasing with Locale.ROOT keeps the title's casing the same whatever language the
        // device uses.
        Text(
            text = stringResource(R.string.leaderboard_sweepstakes_title).uppercase(Locale.ROOT),
            modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(bottom = 16.dp),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.labelMedium.copy(
                color = AppColors.textPrimary,
                fontSize = 13.sp,
                letterSpacing = 2.0.sp,
                lineHeight = 15.sp
            )
        )
        // The value always shows the fixed text "--"; End alignment within the full width puts it
        // at the trailing edge.
        Text(
            text = "--",
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.End,
            style = MaterialTheme.typography.bodyLarge.copy(
                color = AppColors.textPrimary,
                fontSize = 28.sp,
                fontWeight = FontWeight.Black
            )
        )
    }
}

/**
 * verticalGradient spaces the five stops evenly over the 170dp height, at 0, 42.5, 85, 127.5 and
 * 170dp, so the top quarter stays fully white before alpha drops to 0.95, then 0.7, then 0 at the
 * bottom.
 */
@Composable
internal fun BoxScope.LeaderboardAnimatedContent() {
    // Fading overlay at the top of the surrounding box
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(170.dp)
            .background(
                Brush.verticalGradient(
                    listOf(
                        Color.White,
                        Color.White,
                        Color.White.copy(alpha = 0.95f),
                        Color.White.copy(alpha = 0.7f),
                        Color.White.copy(alpha = 0.0f)
                    )
                )
            )
            .align(Alignment.TopCenter)
    )
}
