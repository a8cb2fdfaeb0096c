/*
 * Builds the two composable lambdas that make up the landing page. The frame lambda stacks three
 * layers: a circular, shadowed back button at zIndex 1, a full-size cropped background at zIndex
 * -1 and the page list between them. The item lambda draws the banner of the current page state,
 * and throws if that banner is null. Both lambdas wrap their callbacks in remember, keyed on the
 * fragment, and on uiState for the list, so the same callback objects are reused across
 * recompositions until a key changes.
 */
package com.bellavia

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.fragment.chipotleu.landing.ChipotleULandingPageFragment
import kotlin.jvm.internal.Ref

/**
 * Frame content of the landing page: the back button, the background image and the page list.
 */
internal fun landingFrameContent(
    uiState: State<LandingUiState>,
    fragment: ChipotleULandingPageFragment
): @Composable BoxScope.() -> Unit = {
    Box(
        modifier = Modifier
            .wrapContentSize()
            .padding(start = 20.dp, top = 100.dp)
            .align(Alignment.TopStart)
            .shadow(8.dp, CircleShape)
            .clip(CircleShape)
            .zIndex(1f),
        contentAlignment = Alignment.TopStart
    ) {
        // Shared with the click handler, which reads and updates it.
        val lastClickTime = Ref.LongRef()
        // The click handler gets both the shared lastClickTime ref and the fragment. The crop
        // fills the circle that the enclosing Box clips to.
        Image(
            painter = painterResource(R.drawable.chipotle_u_back_button),
            contentDescription = null,
            modifier = Modifier
                .clickable(onClick = BackButtonClickHandler(lastClickTime, fragment))
                .zIndex(1f)
                .styledAs(LandingStyles.backButton),
            contentScale = ContentScale.Crop
        )
    }
    Image(
        painter = painterResource(R.drawable.chipotle_u_background),
        contentDescription = null,
        modifier = Modifier.fillMaxSize().zIndex(-1f),
        contentScale = ContentScale.Crop
    )
    LandingList(
        Modifier,
        remember(uiState, fragment) { CapturedAction(19, uiState, fragment) },
        LandingListStyle.Default,
        0.dp,
        0.dp
    )
}

/**
 * List item content of the landing page: the banner of the current page state.
 */
internal fun landingItemContent(
    fragment: ChipotleULandingPageFragment,
    uiState: State<LandingUiState>
): @Composable LazyItemScope.() -> Unit = {
    val banner = uiState.value.page.banner!!
    LandingBanner(
        banner,
        remember(fragment) { FragmentCallback(fragment, 29) },
        remember(fragment) { FragmentAction(fragment, 4) },
        remember(fragment) { FragmentAction(fragment, 5) }
    )
}
