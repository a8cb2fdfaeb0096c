package com.bellavia

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.bellavia.ordering.ui.fragment.home.HomeFragment

/**
 * The home tab's Compose content, which HomeFragment sets on its r_layout_main view: the card feed
 * of the fragment's item-list view model (its uiState holds a HomeUiCardState, loading until the
 * offers arrive), shown by HomeCard with that same view model. A tapped card's own work is done
 * by the card through the view model (processCard); the group order card also starts a group
 * order and the campus hub card opens the hub's landing, through the fragment's cart view model.
 */
@Composable
fun HomeContent(fragment: HomeFragment) {
    val homeViewModel: HomeViewModel = fragment.viewModelLazy.value
    val cardsState by homeViewModel.uiState.collectAsState()
    HomeCard(
        modifier = Modifier,
        uiCardState = cardsState as HomeUiCardState,
        homeCardClicked = { offerType, _ ->
            when (offerType) {
                "commerceGroupOrder" -> fragment.cartViewModel.createOrJoinGroupOrder()
                "chipotleUHub" -> fragment.cartViewModel.goToCampusHub()
            }
        },
        viewModel = homeViewModel
    )
}
