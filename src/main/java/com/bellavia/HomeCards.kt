/*
 * Draws home screen cards in a horizontal pager. HomeCardsRow and HomeCardsPlaceholder each create
 * a pager state, hand it to HomeCardsPager for layout, and render each page with HomeCard, which
 * crossfades between a loading card and the real card. The row also reports each newly shown page
 * index to its caller. It shows a page indicator only when there is more than one card; otherwise
 * both the row and the placeholder end in a CardPadding spacer.
 */
package com.bellavia

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.bellavia.ordering.R
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlin.math.abs
import kotlin.math.roundToInt
import org.koin.androidx.compose.koinViewModel

val CardPadding = 40.dp
@Composable
fun HomeCard(
    modifier: Modifier,
    uiCardState: HomeUiCardState,
    homeCardClicked: (String, String) -> Unit,
    viewModel: HomeViewModel = koinViewModel()
) {
  // Both AnimatedVisibility children sit in the same Box at the top start. When isLoading changes,
  // the fading-out and fading-in cards overlap instead of stacking.
  Box(
      modifier = modifier
          .fillMaxWidth(1f)
          .wrapContentHeight(),
      contentAlignment = Alignment.TopStart
  ) {
    AnimatedVisibility(
        visible = uiCardState.isLoading,
        modifier = Modifier.fillMaxWidth(1f).wrapContentHeight(),
        enter = fadeIn(),
        exit = fadeOut()
    ) {
      LoadingCard()
    }
    AnimatedVisibility(
        visible = !uiCardState.isLoading,
        modifier = Modifier.fillMaxWidth(1f).wrapContentHeight(),
        enter = fadeIn(),
        exit = fadeOut()
    ) {
      Card(
          uiCardState,
          homeCardClicked,
          viewModel
      )
    }
  }
}
@Composable
fun HomeCardsPlaceholder(modifier: Modifier = Modifier) {
  // A single page whose card uses the PLACEHOLDER state and ignores clicks.
  val pagerState = rememberPagerState { 1 }
  Column(
      modifier = modifier,
      horizontalAlignment = Alignment.CenterHorizontally
  ) {
    HomeCardsPager(pagerState) { pageIndex ->
      HomeCard(modifier = Modifier, uiCardState = HomeUiCardState.PLACEHOLDER, homeCardClicked = { _, _ -> })
    }
    Spacer(Modifier.height(CardPadding))
  }
}
@Composable
fun HomeCardsRow(
    modifier: Modifier = Modifier,
    cards: List<HomeUiCardState>,
    onCardSeen: (Int) -> Unit,
    homeCardClicked: (String, String) -> Unit,
) {
  val pagerState = rememberPagerState { cards.size }
  // Keyed on pagerState, so the collector starts once per pager state. distinctUntilChanged makes
  // onCardSeen fire once for the first page shown and once per later page change, not on every
  // recomposition.
  LaunchedEffect(pagerState) {
    snapshotFlow { pagerState.currentPage }
        .distinctUntilChanged()
        .collect { index ->
          onCardSeen(index)
        }
  }
  Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
    // pageIndex stays below cards.size because the page count is read from it.
    HomeCardsPager(pagerState) { pageIndex ->
      HomeCard(modifier = Modifier, uiCardState = cards[pageIndex], homeCardClicked = homeCardClicked)
    }
    if(pagerState.pageCount > 1) {
      PagerIndicator(pagerState, Modifier.offsetForVisiblePagerOnOnboardingScreen(PagerScreen.HOME))
    } else {
      Spacer(Modifier.height(CardPadding))
    }
  }
}
@Composable
fun HomeCardsPager(pagerState: PagerState, content: @Composable PagerScope.(Int) -> Unit) {
  val screenWidthDp = LocalContext.current.resources.displayMetrics.widthPixels
  val cardWidthDp = dimensionResource(id = R.dimen.home_card_width)
  // Example: a 1080 px wide display at density 2.625 with a 300 dp card gives cardWidthPx 788
  // (787.5 rounded). Then (1080 − 788) / 2 = 146 by integer division, and 146 / 2.625 ≈ 55.6 dp of
  // padding on each side.
  val cardWidthPx = (LocalDensity.current.density * cardWidthDp.value).roundToInt()
  // centers the card: half of the remaining width, converted back to dp
  val pagerPadding = abs((screenWidthDp - cardWidthPx) / 2 / LocalDensity.current.density)
  // abs above keeps the padding non-negative when the card is wider than the screen. Neighbouring
  // pages are kept 16 dp apart.
  HorizontalPager(
      state = pagerState,
      modifier = Modifier
          .fillMaxWidth(1f)
          .wrapContentHeight()
          .semantics { },
      pageSpacing = 16.dp,
      contentPadding = PaddingValues(horizontal = pagerPadding.dp),
      pageContent = content
  )
}
