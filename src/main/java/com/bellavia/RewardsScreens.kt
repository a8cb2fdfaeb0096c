/*
 * Builds the Compose content for a rewards bottom sheet in three forms: a view showing the user's
 * point balance, a guest view with join and sign-in buttons, and a sign-up view whose disclaimer
 * has tappable legal phrases. Each screen reports taps by calling its onClick callback with a
 * RewardsSheetAction, often carrying the uppercased header it displayed, so the caller decides
 * what happens next. The screens reuse a few small composables: the static banner image, the
 * looping Lottie food animation and the star-bulleted row. The disclaimer is built by cutting the
 * localized text around each link phrase and adding those phrases back through
 * appendClickableSpan.
 */
package com.bellavia

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bellavia.Button as AppButton
import com.bellavia.ButtonStyle
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.bellavia.ordering.R
import com.bellavia.NumberFormats.formatPoints
import com.bellavia.RewardsSheetAction
import java.util.Locale

// Appends base[start, end) as a clickable link tagged with the given title.
fun appendClickableSpan(
    kg: AnnotatedString.Builder,
    base: String, title: String,
    start: Int, end: Int, onClick: () -> Unit
) {
    // The link style starts from the disclaimer typography, so linked words match the surrounding
    // text size, then adds link colour, bold and underline. Only the first TextLinkStyles slot is
    // set; the focused, hovered and pressed slots are null.
    val linkStyle = AppTypography.disclaimer.toSpanStyle().copy(
        color = AppColors.link,
        fontWeight = FontWeight.Bold,
        textDecoration = TextDecoration.Underline
    )
    // title becomes the annotation's tag, while the visible text comes from base. Callers pass
    // start as base.indexOf(title), so the tag and the visible text are the same words.
    val annotation = LinkAnnotation.Clickable(
        title,
        TextLinkStyles(linkStyle, null, null, null),
        LinkInteractionListener { onClick() }
    )
    // withLink attaches the annotation only to the text appended inside this block, so text added
    // to kg before or after stays plain. substring throws if start is negative or end is past
    // base's length.
    kg.withLink(annotation) {
        append(base.substring(start, end))
    }
}

/**
 * Shows the formatted point balance in the headline, then the food animation and three
 * star-bulleted lines. Its one button reports ExploreRewards with retryCount and the header
 * exactly as displayed.
 */
@Composable
fun pointsEarnedSection(
    modifier: Modifier = Modifier,
    points: Int,
    retryCount: Int,
    onClick: (RewardsSheetAction) -> Unit
) {
    // Uppercasing with Locale.ROOT gives the same result whatever the device language, so the
    // header on screen and the header sent in ExploreRewards are the same string.
    val header = stringResource(R.string.you_have_got_points, formatPoints(points)).uppercase(Locale.ROOT)
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 24.dp, bottom = 16.dp)
            .semantics {},
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.chipotle_rewards).uppercase(Locale.ROOT),
            modifier = Modifier.semantics {},
            style = AppTypography.rewardsLabel.copy(color = AppColors.rewardsLabel)
        )
        Spacer(Modifier.height(2.dp))
        Text(text = header, style = AppTypography.headline)
        rewardsFoodBanner(Modifier.height(140.dp))
        // These are fixed messages, not numbers; rewardPointsRow only displays the text it
        // receives. Every row, including the last, is followed by 12dp, so the gap above the
        // button is 12 + 32 = 44dp.
        listOf(
            stringResource(R.string.explore_available_rewards),
            stringResource(R.string.exchange_points),
            stringResource(R.string.favorite_reward)
        ).forEach {
            rewardPointsRow(points = it)
            Spacer(Modifier.height(12.dp))
        }
        Spacer(Modifier.height(32.dp))
        AppButton(
            title = stringResource(R.string.explore_rewards),
            onClick = { onClick(RewardsSheetAction.ExploreRewards(retryCount, header)) },
            modifier = Modifier.semantics {},
            style = ButtonStyle.PRIMARY,
            size = ButtonSize.LARGE,
            horizontalPadding = 66.dp
        )
    }
}

/**
 * Guest view: a banner, a label and the header, then Join now, Sign in and How rewards works. Each
 * of the three buttons sends its action with brandLogo and the header as displayed.
 */
@Composable
fun guestRewardsSheet(modifier: Modifier = Modifier, brandLogo: Int, onClick: (RewardsSheetAction) -> Unit) {
    val header = stringResource(R.string.rewards_bottom_sheet_guest_subtitle).uppercase(Locale.ROOT)
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 40.dp, bottom = 40.dp)
            .semantics {},
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        rewardsBanner()
        Spacer(Modifier.height(18.dp))
        Text(
            text = stringResource(R.string.chipotle_rewards).uppercase(Locale.ROOT),
            style = AppTypography.rewardsLabel.copy(color = AppColors.rewardsLabel)
        )
        Text(
            text = header,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .semantics {},
            textAlign = TextAlign.Center,
            style = AppTypography.guestHeadline
        )
        Spacer(Modifier.height(48.dp))
        // widthIn(min = 185.dp) gives the join and sign-in buttons a shared minimum width, so they
        // line up when one label is shorter. Longer labels can still grow past it.
        AppButton(
            title = stringResource(R.string.join_now),
            onClick = { onClick(RewardsSheetAction.JoinNow(brandLogo, header)) },
            modifier = Modifier
                .widthIn(min = 185.dp)
                .semantics {},
            style = ButtonStyle.PRIMARY,
            size = ButtonSize.MEDIUM
        )
        Spacer(Modifier.height(24.dp))
        AppButton(
            title = stringResource(R.string.sign_in),
            onClick = { onClick(RewardsSheetAction.SignIn(brandLogo, header)) },
            modifier = Modifier
                .widthIn(min = 185.dp)
                .semantics {},
            style = ButtonStyle.SECONDARY,
            size = ButtonSize.MEDIUM,
            horizontalPadding = 52.dp
        )
        Spacer(Modifier.height(12.dp))
        AppButton(
            title = stringResource(R.string.how_rewards_works),
            onClick = { onClick(RewardsSheetAction.HowRewardsWorks(brandLogo, header)) },
            modifier = Modifier.semantics {},
            style = ButtonStyle.HYPERLINK,
            size = ButtonSize.SMALL,
            horizontalPadding = 0.dp
        )
    }
}

/**
 * Plays the rewards_food Lottie animation in an endless loop while flag is true. When flag is
 * false, progress stops advancing.
 */
@Composable
fun rewardsFoodBanner(modifier: Modifier, flag: Boolean = true) {
    // The composition loads from the raw resource and stays null until loading finishes.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.rewards_food))
    val progress by animateLottieCompositionAsState(
        composition,
        isPlaying = flag,
        iterations = LottieConstants.IterateForever
    )
    Box(modifier.clickable(onClick = {})) {
        // Progress is passed as a lambda, so the frame value is read at draw time and each frame
        // can repaint without recomposing this function. The 16:9 ratio sets height from width: a
        // box 320dp wide gives an animation 180dp tall. The caller's modifier sizes the box
        // itself, for example 140dp in pointsEarnedSection.
        LottieAnimation(
            composition,
            { progress },
            Modifier
                .fillMaxWidth()
                .aspectRatio(16f / 9f)
        )
    }
}

/**
 * Promotional view with Join now and How rewards works buttons, both carrying points and the
 * header. A legal disclaimer with six tappable phrases follows them.
 */
@Composable
fun freeRewardsSection(modifier: Modifier = Modifier, points: Int, onClick: (RewardsSheetAction) -> Unit) {
    val header = stringResource(R.string.free_chipotle_header).uppercase(Locale.ROOT)
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 40.dp, bottom = 40.dp)
            .semantics {},
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        rewardsBanner()
        Spacer(Modifier.height(18.dp))
        Text(
            text = stringResource(R.string.chipotle_rewards).uppercase(Locale.ROOT),
            style = AppTypography.rewardsLabel.copy(color = AppColors.rewardsLabel)
        )
        Text(
            text = header,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 60.dp)
                .semantics {},
            textAlign = TextAlign.Center,
            style = AppTypography.headline
        )
        Text(text = stringResource(R.string.one_click_message), style = AppTypography.body)
        Spacer(Modifier.height(48.dp))
        AppButton(
            title = stringResource(R.string.join_now),
            onClick = { onClick(RewardsSheetAction.JoinNow(points, header)) },
            modifier = Modifier
                .widthIn(min = 185.dp)
                .semantics {},
            style = ButtonStyle.PRIMARY,
            size = ButtonSize.MEDIUM
        )
        Spacer(Modifier.height(22.dp))
        AppButton(
            title = stringResource(R.string.how_rewards_works),
            onClick = { onClick(RewardsSheetAction.HowRewardsWorks(points, header)) },
            modifier = Modifier.semantics {},
            style = ButtonStyle.HYPERLINK,
            size = ButtonSize.SMALL,
            horizontalPadding = 0.dp
        )
        Spacer(Modifier.height(24.dp))
        // The disclaimer is laid out as plain text mixed with six links in a fixed order: rewards
        // terms, terms of use, privacy policy, financial incentives notice, rewards terms again,
        // terms of use again. Each localized disclaimer must contain these phrases in that order.
        // If a phrase is missing, or starts before the previous one ends, indexOf returns -1 or a
        // range runs backwards, and substring throws.
        val disclaimer = stringResource(R.string.rewards_disclaimer)
        val rewardsTerms = stringResource(R.string.rewards_terms)
        val termsOfUse = stringResource(R.string.terms_of_use)
        val privacyPolicy = stringResource(R.string.scan_privacy_policy)
        val financialIncentives = stringResource(R.string.notice_of_financial_incentives)
        val rewardsTermsStart = disclaimer.indexOf(rewardsTerms)
        // End indexes are exclusive: the phrase's start plus its length. A 12-character phrase
        // found at 40 covers 40 up to 52.
        val rewardsTermsEnd = rewardsTerms.length + rewardsTermsStart
        val termsOfUseStart = disclaimer.indexOf(termsOfUse)
        val termsOfUseEnd = termsOfUse.length + termsOfUseStart
        val privacyPolicyStart = disclaimer.indexOf(privacyPolicy)
        val privacyPolicyEnd = privacyPolicy.length + privacyPolicyStart
        val financialIncentivesStart = disclaimer.indexOf(financialIncentives)
        val financialIncentivesEnd = financialIncentives.length + financialIncentivesStart
        // The rewards terms and terms of use each appear a second time in the disclaimer.
        val secondRewardsTermsStart = disclaimer.indexOf(rewardsTerms, rewardsTermsEnd)
        // Starting the second search at the first match's end skips that match. If rewards terms
        // covers 40 up to 52, the search begins at 52 and returns the next occurrence's start, or
        // -1 if there is none.
        val secondRewardsTermsEnd = rewardsTerms.length + secondRewardsTermsStart
        val secondTermsOfUseStart = disclaimer.indexOf(termsOfUse, termsOfUseEnd)
        val secondTermsOfUseEnd = termsOfUse.length + secondTermsOfUseStart
        val disclaimerModifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
        // Each append copies the plain stretch between the previous link's end and the next link's
        // start. Joined together, the pieces reproduce the disclaimer character for character,
        // with only the six phrases turned into links.
        val annotated = buildAnnotatedString {
            append(disclaimer.substring(0, rewardsTermsStart))
            appendClickableSpan(this, disclaimer, rewardsTerms, rewardsTermsStart, rewardsTermsEnd) {
                onClick(RewardsSheetAction.RewardsTerms)
            }
            append(disclaimer.substring(rewardsTermsEnd, termsOfUseStart))
            appendClickableSpan(this, disclaimer, termsOfUse, termsOfUseStart, termsOfUseEnd) {
                onClick(RewardsSheetAction.TermsOfUse)
            }
            append(disclaimer.substring(termsOfUseEnd, privacyPolicyStart))
            appendClickableSpan(this, disclaimer, privacyPolicy, privacyPolicyStart, privacyPolicyEnd) {
                onClick(RewardsSheetAction.PrivacyPolicy)
            }
            append(disclaimer.substring(privacyPolicyEnd, financialIncentivesStart))
            appendClickableSpan(
                this, disclaimer, financialIncentives, financialIncentivesStart, financialIncentivesEnd
            ) {
                onClick(RewardsSheetAction.FinancialIncentives)
            }
            // The second rewards-terms link reuses RewardsTerms, so both occurrences send the same
            // action; the second terms-of-use link does the same with TermsOfUse.
            append(disclaimer.substring(financialIncentivesEnd, secondRewardsTermsStart))
            appendClickableSpan(
                this, disclaimer, rewardsTerms, secondRewardsTermsStart, secondRewardsTermsEnd
            ) {
                onClick(RewardsSheetAction.RewardsTerms)
            }
            append(disclaimer.substring(secondRewardsTermsEnd, secondTermsOfUseStart))
            appendClickableSpan(this, disclaimer, termsOfUse, secondTermsOfUseStart, secondTermsOfUseEnd) {
                onClick(RewardsSheetAction.TermsOfUse)
            }
            // The text after the last link is appended as plain text. If the last link ends the
            // disclaimer, this appends an empty string.
            append(disclaimer.substring(secondTermsOfUseEnd, disclaimer.length))
        }
        // Text renders the LinkAnnotation.Clickable spans and calls their listeners on tap, so no
        // separate click handling is needed here.
        Text(
            text = annotated,
            modifier = disclaimerModifier,
            textAlign = TextAlign.Center,
            style = AppTypography.disclaimer
        )
    }
}

/**
 * Displays one bulleted line: a 14dp star icon followed by the given text, indented 64dp from the
 * start. The icon has no content description, so accessibility services read only the text.
 */
@Composable
fun rewardPointsRow(modifier: Modifier = Modifier, points: String) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 64.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_star_point),
            contentDescription = null,
            modifier = Modifier.size(14.dp)
        )
        Spacer(Modifier.width(8.dp))
        Text(
            text = points,
            style = AppTypography.listItem.copy(letterSpacing = 0.sp, lineHeight = 16.sp)
        )
    }
}

/**
 * Shows the default banner image centred in a full-width box 96dp tall. The image has no content
 * description.
 */
@Composable
fun rewardsBanner(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(96.dp),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(R.drawable.ic_rewards_default_banner),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
