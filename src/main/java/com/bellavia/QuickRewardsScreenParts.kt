package com.bellavia

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bellavia.ordering.R

// The quick-rewards screen's (QuickRewardsFragment's) layout pieces, written from its calls.

/**
 * Shows OrderViewModel's screen state: a progress indicator while loading, the error slot on
 * ScreenError, and the content otherwise (with a progress indicator over it when showProgress).
 */
@Composable
fun ScreenStateLayout(
    state: OrderScreenState,
    alignment: Alignment,
    showProgress: Boolean,
    error: @Composable () -> Unit,
    content: @Composable () -> Unit
) {
    Box(Modifier.fillMaxSize(), contentAlignment = alignment) {
        when (state) {
            ScreenLoading -> CircularProgressIndicator()
            ScreenError -> error()
            ScreenContent -> {
                content()
                if (showProgress) CircularProgressIndicator()
            }
        }
    }
}

/** The rewards load's error: the generic message and a retry button. */
@Composable
fun RewardsErrorContent(onRetry: () -> Unit) {
    Column(
        Modifier.padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(stringResource(R.string.error_generic_title), style = MaterialTheme.typography.titleMedium)
        Text(stringResource(R.string.error_generic_message))
        Button(onClick = onRetry) { Text(stringResource(R.string.try_again)) }
    }
}

/** The rewards screen's banner kinds: the plain one, or the summer-extra campaign's. */
enum class BannerKind { Default, SummerExtra }

/** The rewards screen's background banner style. */
data class BannerStyle(val kind: BannerKind) {
    companion object {
        fun of(kind: BannerKind): BannerStyle = BannerStyle(kind)
    }
}

/** The rewards screen's background in the banner's style, with the content over it. */
@Composable
fun RewardsBackground(style: BannerStyle, content: @Composable () -> Unit) {
    val color = when (style.kind) {
        BannerKind.Default -> MaterialTheme.colorScheme.background
        BannerKind.SummerExtra -> MaterialTheme.colorScheme.secondaryContainer
    }
    Box(Modifier.fillMaxSize().background(color)) { content() }
}

/**
 * Pads the bottom by the window's bottom bar inset, as much of it as [bottom] picks (the rewards
 * list keeps its last rows above the bar).
 */
fun Modifier.bottomBarInset(bottom: (Insets) -> Int): Modifier = composed {
    val view = LocalView.current
    val insets = ViewCompat.getRootWindowInsets(view)?.getInsets(WindowInsetsCompat.Type.navigationBars()) ?: Insets.NONE
    val px = bottom(insets)
    padding(bottom = with(LocalDensity.current) { px.toDp() })
}
