/*
 * Lays out the university benefits page as one scrolling, horizontally centred column. Both of its
 * actions go to the BasketController it is given.
 */
package com.bellavia

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bellavia.ordering.R

/**
 * The university benefits page (RewardsScreenLambda2 case 1): the close icon, the megaphone, the
 * guac cup, the free food drops, the ChipotleU logo, the exclusive rewards and a half-width
 * "Let's go" button.
 */
@Composable
fun BenefitsStaticScreen(viewModel: BasketController, contentPadding: PaddingValues) {
    // The contentPadding sits outside the scroll, so the scroll area stays within the insets. The
    // 16dp after it pads the content and scrolls with it.
    Column(
        Modifier.fillMaxSize().padding(contentPadding).verticalScroll(rememberScrollState()).padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Alignment.End moves only this icon off centre, and the 48dp size gives it a touch
        // target.
        Image(
            painterResource(R.drawable.ic_close_university), null,
            Modifier.align(Alignment.End).size(48.dp).clickable(onClick = viewModel::onClose)
        )
        // A null content description marks these images as decorative for accessibility services.
        Image(painterResource(R.drawable.ic_benefists_magaphone), null)
        Image(painterResource(R.drawable.ic_guac_cup_university_benefits), null)
        Image(painterResource(R.drawable.ic_university_benefits_free_food_drops), null)
        Image(painterResource(R.drawable.chipotle_u_logo), null)
        Image(painterResource(R.drawable.ic_college_exclusive_rewards), null)
        // The button is half the column's width. onLetsGo posts the dialog only once, because it
        // then sets notificationSeen.
        Button(
            title = stringResource(R.string.let_s_go),
            onClick = viewModel::onLetsGo,
            modifier = Modifier.fillMaxWidth(0.5f).padding(top = 16.dp),
            size = ButtonSize.LARGE,
        )
    }
}
