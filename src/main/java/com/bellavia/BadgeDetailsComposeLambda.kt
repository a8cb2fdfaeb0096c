package com.bellavia

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.os.BundleCompat
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.toRoute
import coil.compose.AsyncImage
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.fragment.leaderboards.landing.LeaderBoardDestination
import com.bellavia.ordering.ui.fragment.leaderboards.landing.achievement.LeaderboardBadgeDetailsFragment
import java.util.Locale

/**
 * switchId 0 builds the scaffold around an inner switchId 1 lambda, which holds the navigator
 * content.
 */
internal class BadgeDetailsComposeLambda(
    private val fragment: LeaderboardBadgeDetailsFragment,
    private val switchId: Int
) {
    @Composable
    fun Content() {
        when (switchId) {
            0 -> AppTheme { BadgeDetailsComposeLambda(fragment, 1).Content() }
            else -> {
                val navController = rememberNavController()
                // requireArguments throws if the fragment has no arguments bundle.
                val bundle = fragment.requireArguments()
                val destination = requireNotNull(
                    BundleCompat.getSerializable(bundle, "destination", LeaderBoardDestination::class.java)
                ) { "Argument \"destination\" is marked as non-null but was passed a null value." }
                // The graph opens on the destination the arguments carry; a badge closes the screen.
                NavHost(navController, startDestination = destination) {
                    composable<LeaderboardBadgeDescription> { entry ->
                        val args = entry.toRoute<LeaderboardBadgeDescription>()
                        LeaderboardBadgeDetailsScreen(
                            Modifier, args.title, args.imageUrl, args.achievementDate, args.description,
                            onClose = { fragment.findNavController().navigateUp() }
                        )
                    }
                }
            }
        }
    }
}

/** One badge: a close button, its title, its picture, its description and the date it was earned. */
@Composable
internal fun LeaderboardBadgeDetailsScreen(
    modifier: Modifier,
    title: String,
    imageUrl: String?,
    achievementDate: String?,
    description: String,
    onClose: () -> Unit,
) {
    val typography = LocalAppTypography.current
    Column(
        modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        IconButton(onClick = onClose, modifier = Modifier.align(Alignment.End)) {
            Icon(painterResource(R.drawable.ic_navigation_close), contentDescription = stringResource(R.string.close))
        }
        Text(title.uppercase(Locale.ROOT), style = typography.headline1Large, textAlign = TextAlign.Center)
        Spacer(Modifier.padding(top = 16.dp))
        AsyncImage(model = imageUrl, contentDescription = title, modifier = Modifier.size(244.dp), contentScale = ContentScale.Fit)
        Spacer(Modifier.padding(top = 16.dp))
        Text(description, style = typography.bodyDefault, textAlign = TextAlign.Center)
        if (!achievementDate.isNullOrEmpty()) {
            Spacer(Modifier.padding(top = 24.dp))
            Text(stringResource(R.string.extras_achieved_on, achievementDate), style = typography.caption)
        }
    }
}
