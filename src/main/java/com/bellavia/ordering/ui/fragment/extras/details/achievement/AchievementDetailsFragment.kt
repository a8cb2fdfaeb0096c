/*
 * Shows one achievement on a scrolling Compose screen: a label and title, an image, a description
 * with the title in bold, an optional unlock date and a share button. The achievement comes from
 * the navigation arguments and is passed to a Koin-created view model, and the page is named after
 * its title. Each section collects the view model's achievementDetails flow on its own, starting
 * from null, so until a value arrives titles and descriptions are empty and the image request has
 * an empty data string. The share button hands the latest collected achievement back to the view
 * model.
 */
package com.bellavia.ordering.ui.fragment.extras.details.achievement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.fragment.navArgs
import com.bellavia.AchievementDetailsArgs
import com.bellavia.ordering.ui.fragment.extras.details.achievement.AchievementDetailsViewModel
import com.bellavia.Button as ButtonComposable
import com.bellavia.ButtonSize
import com.bellavia.ButtonStyle
import com.bellavia.CoilImage
import com.bellavia.AppColors
import com.bellavia.ImageRequestBuilder
import com.bellavia.LocalAppTypography
import com.bellavia.PageInfo
import com.bellavia.TextComposable
import com.bellavia.TextStyles
import com.bellavia.annotatedTextComposable
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseComposeFragment
import com.bellavia.statusBarDynamicInsets
import com.fullstory.FS
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel
import org.koin.core.parameter.parametersOf
import java.util.Locale

class AchievementDetailsFragment :
    BaseComposeFragment<AchievementDetailsViewModel>() {

    /**
     * Arguments are read lazily on first access, so viewModel and page must not be touched before
     * the fragment has its arguments.
     */
    private val navArgs by navArgs<AchievementDetailsArgs>()

    /**
     * Koin builds the view model on first access and passes the navigation achievement as its
     * constructor parameter.
     */
    override val viewModel: AchievementDetailsViewModel by koinViewModel {
        parametersOf(navArgs.achievement)
    }

    /**
     * Recomputed on each get from the navigation argument's title, not from the view model's flow.
     */
    override val page: PageInfo
        get() = PageInfo(pageName = navArgs.achievement.title)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setContent {
            showContent()
        }
        // Marks the compose view as unmasked for FullStory session capture.
        FS.unmask(this)
    }

    override fun setupWindow() {
        super.setupWindow()
        // The identity lambda passes the status bar modifier through unchanged.
        requireView().statusBarDynamicInsets(statusBarModifier = { it })
    }

    @Composable
    fun showContent() {
        // The 60dp horizontal padding narrows every section, and the column scrolls when the
        // sections are taller than the screen.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 60.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Each Spacer's top padding acts as a fixed vertical gap of that height between
            // sections.
            Spacer(Modifier.padding(top = 80.dp))
            showAchievementHeader()

            Spacer(Modifier.padding(top = 8.dp))
            showAchievementImage()

            Spacer(Modifier.padding(top = 16.dp))
            showAchievementDescription()

            Spacer(Modifier.padding(top = 50.dp))
            showShareButton()
            Spacer(Modifier.padding(top = 50.dp))
        }
    }

    @Composable
    fun showAchievementHeader() {
        // Collection starts at null, so the title falls back to an empty string and only the label
        // shows until the flow emits.
        val achievement = viewModel.achievementDetails.collectAsState(null).value
        val achievementTitle = achievement?.title.orEmpty()
        TextComposable(
            text = stringResource(R.string.extras_you_achieved).uppercase(Locale.ROOT),
            modifier = Modifier,
            textStyle = LocalAppTypography.current.bodySmall.merge(
                TextStyle(
                    color = AppColors.textPrimary,
                    letterSpacing = 0.1.sp,
                ),
            ),
        )

        Spacer(Modifier.padding(top = 4.dp))
        TextComposable(
            text = achievementTitle.uppercase(Locale.ROOT),
            modifier = Modifier,
            textStyle = LocalAppTypography.current.headline1Large.merge(
                TextStyle(
                    color = AppColors.textPrimary,
                    fontSize = 36.sp,
                ),
            ),
        )
    }

    @Composable
    fun showAchievementImage() {
        val achievement = viewModel.achievementDetails.collectAsState(null).value
        val mediaUri = achievement?.mediaUri.orEmpty()
        // Only the width is fixed; ContentScale.Crop fills that width and crops the image rather
        // than stretching it.
        val imageWidth = 244f.dp
        val modifier = Modifier.width(imageWidth)
        val request = ImageRequestBuilder(LocalContext.current)
        request.data = mediaUri
        request.crossfade()
        // Disabling hardware bitmaps keeps the decoded image in ordinary memory.
        request.allowHardware = false
        CoilImage(request.build(), modifier, ContentScale.Crop)
    }

    @Composable
    fun showAchievementDescription() {
        val achievement = viewModel.achievementDetails.collectAsState(null).value
        val achievementUnlockDate = viewModel.achievementUnlockDate.collectAsState("").value

        val achievementTitle = achievement?.title.orEmpty()
        val achievementDescription = achievement?.description.orEmpty()
        // Bold the first case-insensitive occurrence of the title inside the description
        val titleStart = achievementDescription.lowercase(Locale.ROOT)
            .indexOf(achievementTitle.lowercase(Locale.ROOT))
        // Example: description "You earned Pizza Pro today" and title "pizza pro" give titleStart
        // 11, so the range 11 to 20 bolds "Pizza Pro". An empty title matches at index 0, which
        // gives an empty range, so nothing is bold.
        val text = if (titleStart < 0) {
            AnnotatedString(achievementDescription)
        } else {
            AnnotatedString(
                achievementDescription,
                listOf(
                    AnnotatedString.Range(
                        SpanStyle(fontWeight = FontWeight.Bold),
                        titleStart,
                        achievementTitle.length + titleStart,
                    ),
                ),
            )
        }
        annotatedTextComposable(
            text = text,
            modifier = Modifier.fillMaxWidth(1f),
            textStyle = LocalAppTypography.current.bodyDefault.merge(
                TextStyle(
                    color = AppColors.textPrimary,
                    textAlign = TextAlign.Center,
                ),
            ),
        )
        // The unlock date starts as an empty string, so the caption and its 40dp gap appear only
        // once a non-empty date is emitted.
        if (achievementUnlockDate.isNotEmpty()) {
            Spacer(Modifier.padding(top = 40.dp))
            TextComposable(
                text = stringResource(R.string.extras_achieved_on, achievementUnlockDate),
                modifier = Modifier,
                textStyle = TextStyles.caption.merge(
                    TextStyle(
                        color = AppColors.textPrimary,
                        fontSize = 14.sp,
                    ),
                ),
            )
        }
    }

    @Composable
    fun showShareButton() {
        // The click lambda captures the value from the latest composition, so a tap before the
        // flow emits passes null to shareAchievement.
        val achievement = viewModel.achievementDetails.collectAsState(null).value
        ButtonComposable(
            title = stringResource(R.string.extras_share),
            onClick = { viewModel.shareAchievement(achievement) },
            modifier = Modifier.wrapContentSize(),
            style = ButtonStyle.SECONDARY,
            size = ButtonSize.SMALL,
            leadingIcon = R.drawable.ic_share,
        )
    }
}
