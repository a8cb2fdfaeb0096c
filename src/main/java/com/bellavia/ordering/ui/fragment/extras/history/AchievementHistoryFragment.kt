/*
 * Renders the achievement history screen in Compose inside a fragment, as a header, a subtitle,
 * then either an empty message or badges grouped by year. State comes from the view model's
 * isLoading, isEmpty and achievements flows. isLoading drives both the Compose content and the
 * fragment's progress indicator. Badges are laid out two per row, and each tap is forwarded to the
 * view model's onBadgeClick. Window setup applies only the top system-bar inset as a margin.
 */
package com.bellavia.ordering.ui.fragment.extras.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.bellavia.AppColors
import com.bellavia.LabelChip
import com.bellavia.LocalAppTypography
import com.bellavia.SectionDivider
import com.bellavia.applyWindowInsets
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.bellavia.data.network.model.rewardsexchange.Badge
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseComposeFragment
import com.fullstory.FS
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class AchievementHistoryFragment :
    BaseComposeFragment<AchievementHistoryViewModel>() {

    /**
     * Koin scopes this view model to the fragment; `viewModel` exposes the same instance to the
     * base class.
     */
    private val historyViewModel by viewModel<AchievementHistoryViewModel>()

    override val viewModel: AchievementHistoryViewModel get() = historyViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        ComposeView(requireContext()).apply {
            // Disposing the composition when the view tree's lifecycle is destroyed ties it to the
            // fragment's view, not the fragment, so it is rebuilt when the view is recreated.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ScreenContent()
            }
            // Marks the whole Compose view as unmasked for FullStory session capture.
            FS.unmask(this)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val isLoading = historyViewModel.isLoading
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least RESUMED and restarts on each resume,
            // so the progress indicator follows isLoading without collecting in the background.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                isLoading.collect { loading -> setProgressVisible(loading) }
            }
        }
    }

    override fun setupWindow() {
        super.setupWindow()
        requireView().applyWindowInsets { view, insets ->
            val systemBars =
                insets.getInsets(WindowInsetsCompat.Type.systemBars())

            // Only the top system-bar inset becomes a margin; the bottom margin is left unchanged.
            view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = systemBars.top
            }
        }
    }

    @Composable
    fun ScreenContent() {
        // Both flows start as false before their first emission, so the first frame takes the list
        // branch; achievements also starts empty, so the list is blank until data arrives.
        val isLoading = historyViewModel.isLoading.collectAsStateWithLifecycle(false).value
        val isEmpty = historyViewModel.isEmpty.collectAsStateWithLifecycle(false).value
        Column(modifier = Modifier.fillMaxSize()) {
            AchievementsHeader()
            SubtitleSection()

            // Nothing below the header is shown while loading
            if (!isLoading) {
                // The empty message and the list are mutually exclusive once loading ends, and
                // isEmpty decides between them independently of the achievements list contents.
                if (isEmpty) {
                    EmptyState()
                } else {
                    AchievementsList()
                }
            }
        }
    }

    @Composable
    fun AchievementsHeader() {
        Row(
            modifier = Modifier
                .height(56.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
        ) {
            // The header string is uppercased at runtime and marked as an accessibility heading.
            Text(
                text = stringResource(R.string.achievements_header)
                    .uppercase(),
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .semantics { heading() },
                color = AppColors.textPrimary,
                style = LocalAppTypography.current.body,
            )
        }
    }

    @Composable
    fun AchievementsList() {
        // collectAsState starts with an empty list, so no year sections render until the flow
        // emits.
        val achievements = historyViewModel.achievements.collectAsState(emptyList()).value
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.background),
        ) {
            LazyColumn(modifier = Modifier.padding(horizontal = 20.dp)) {
                // Each element is destructured into a year and its badges, so one lazy item
                // renders a whole year section rather than one badge.
                items(achievements) { (year, badges) ->
                    BadgeRows(year, badges)
                }
            }
        }
    }

    @Composable
    fun BadgeRows(year: Int, badges: List<Badge>) {
        Spacer(Modifier.padding(8.dp))
        Text(
            text = year.toString(),
            modifier = Modifier.padding(horizontal = 20.dp),
            color = AppColors.textPrimary,
            style = LocalAppTypography.current.headline,
        )
        Spacer(Modifier.padding(8.dp))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp),
        ) {
            // Splits the year's badges into rows of two, for example 5 badges give rows of sizes
            // 2, 2 and 1.
            for (badgeRow in badges.chunked(2)) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                ) {
                    for (item in badgeRow) {
                        // Each badge takes weight 0.5, so two badges share the row equally.
                        BadgeItem(
                            modifier = Modifier.weight(
                                0.5f,
                            ),
                            badge = item,
                        )
                    }
                    // Keeps a lone badge at half width
                    if (badgeRow.size == 1) {
                        // In the 5-badge example, the final row holds one badge plus this spacer,
                        // so that badge stays in the left half instead of stretching across the
                        // row.
                        Spacer(Modifier.weight(0.5f))
                    }
                }
            }
        }
        // A divider closes every year section, including the last one.
        SectionDivider(Modifier)
    }

    @Composable
    fun BadgeItem(modifier: Modifier, badge: Badge) {
        // The remembered interaction source, together with `indication = null`, makes the badge
        // clickable with no ripple or other press feedback.
        val interactionSource = remember { MutableInteractionSource() }
        Column(
            modifier = modifier
                .padding(bottom = 8.dp)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                ) {
                    // A tap only forwards the badge to the view model; any resulting action is
                    // handled there.
                    historyViewModel.onBadgeClick(badge)
                },
        ) {
            val achievement = badge.achievement
            val count = badge.earnedCount
            // Loads the badge image from the achievement's media URI with a crossfade. Hardware
            // bitmaps are disabled so Coil decodes a software bitmap. The image is cropped to a
            // 128dp square. It has no content description, leaving the title below as the badge's
            // readable text.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(achievement.mediaUri)
                    .crossfade(true)
                    .allowHardware(false)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .size(128.dp)
                    .align(Alignment.CenterHorizontally),
                contentScale = ContentScale.Crop,
            )
            Spacer(Modifier.padding(8.dp))
            Text(
                text = badge.achievement.title,
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .align(Alignment.CenterHorizontally),
                color = AppColors.textPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
            // The count chip appears only for badges earned more than once. For example, an
            // earnedCount of 3 formats the x_value string with 3, while a count of 1 shows no
            // chip.
            if (count > 1) {
                Spacer(Modifier.padding(4.dp))
                LabelChip(
                    Modifier.align(Alignment.CenterHorizontally),
                    stringResource(R.string.x_value, count),
                    true,
                )
            }
        }
    }

    @Composable
    fun EmptyState() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(20.dp),
        ) {
            // The empty message fills the padded box and is centered within its text bounds only.
            Text(
                text = stringResource(R.string.extras_achievements_empty),
                modifier = Modifier,
                color = AppColors.textPrimary,
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.body,
            )
        }
    }

    @Composable
    fun SubtitleSection() {
        Spacer(Modifier.padding(10.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
        ) {
            // Spacers weighted 0.25 on each side confine the subtitle to the middle half of the
            // width, where it wraps and is centered.
            Spacer(Modifier.weight(0.25f))
            Text(
                text = stringResource(R.string.achievement_subtitle),
                modifier = Modifier
                    .weight(0.5f)
                    .semantics { heading() },
                color = AppColors.textPrimary,
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.caption,
            )
            Spacer(Modifier.weight(0.25f))
        }
        Spacer(Modifier.padding(16.dp))
        // A full-width 1dp divider separates the header block from the content below.
        HorizontalDivider(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth(),
            color = AppColors.divider,
        )
    }

}
