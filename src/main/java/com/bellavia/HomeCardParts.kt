package com.bellavia

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.fragment.home.model.HomeCardDestination

/**
 * The pieces HomeCards.kt calls: the loading card, the card that shows a card state's feed
 * entries, and the pager's page indicator.
 */

/** The screens whose pagers the onboarding overlay can show over. */
enum class PagerScreen {
    HOME
}

/**
 * Where the onboarding overlay shows a pager of [screen]: the home cards' indicator stays in
 * its place (no source tells of another offset).
 */
fun Modifier.offsetForVisiblePagerOnOnboardingScreen(screen: PagerScreen): Modifier = this

/** A card of the home card's width while the feed loads. */
@Composable
fun LoadingCard() {
    Box(
        modifier = Modifier.width(dimensionResource(id = R.dimen.home_card_width)).height(160.dp),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator()
    }
}

/**
 * The feed entries of [uiCardState]: an offer shows its card texts, a recent order its order's
 * texts. A tap reports the entry's offer type and title to [homeCardClicked] and hands the offer
 * with its position to the view model; an offer that has a bottom sheet destination opens it
 * (the view model's navigateTo). Null entries (offers the view model dropped) show nothing.
 */
@Composable
fun Card(uiCardState: HomeUiCardState, homeCardClicked: (String, String) -> Unit, viewModel: HomeViewModel) {
    Column(modifier = Modifier.fillMaxWidth(1f)) {
        uiCardState.homeCards.forEachIndexed { position, item ->
            when (item) {
                is HomeOfferItem -> {
                    val data = item.homeOffer.homeCardData
                    CardTexts(data.title, data.subtitle, data.body) {
                        homeCardClicked(item.homeOffer.offerType, data.title)
                        viewModel.processCard(item.homeOffer, position)
                        cardDestination(item.homeOffer, position)?.let(viewModel::navigateTo)
                    }
                }
                is RecentOrder -> {
                    val order = item.reOrderCardState
                    CardTexts(order.title, order.subtitle, order.detail) {
                        homeCardClicked(item.homeOffer.offerType, order.title)
                        viewModel.processCard(item.homeOffer, position)
                    }
                }
                else -> Unit
            }
        }
    }
}

/** The home card bottom sheet's destination of a tapped offer, for the offers that open it. */
private fun cardDestination(offer: OfferCard2, position: Int): HomeCardDestination? = when (offer) {
    is CommerceOffer -> HomeCardDestination.AddItem(position, offer.itemId, offer.homeCardData.imageUrl)
    is ExtrasOffer -> HomeCardDestination.ActivateExtra(position, offer.extraId)
    is AddPceItem -> HomeCardDestination.AddPCEItem(position, offer.itemId, offer.homeCardData.subtitle)
    else -> null
}

@Composable
private fun CardTexts(title: String, subtitle: String?, body: String?, onClick: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth(1f).clickable(onClick = onClick).padding(16.dp)) {
        Text(text = title, style = MaterialTheme.typography.titleMedium)
        subtitle?.let { Text(text = it, style = MaterialTheme.typography.bodyMedium) }
        body?.let { Text(text = it, style = MaterialTheme.typography.bodySmall) }
    }
}

/** One dot per page of [pagerState]; the current page's dot is filled. */
@Composable
fun PagerIndicator(pagerState: PagerState, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.padding(vertical = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        repeat(pagerState.pageCount) { page ->
            val color = if (page == pagerState.currentPage) {
                MaterialTheme.colorScheme.primary
            } else {
                MaterialTheme.colorScheme.outlineVariant
            }
            Box(modifier = Modifier.size(8.dp).background(color, CircleShape))
        }
    }
}
