package com.bellavia.ordering.ui.fragment.homenav

import com.bellavia.OrderCardModel

/**
 * HomeNavViewModel's own screen state (the view model builds it positionally, in this order; its
 * selectors in HomeNavStateSelectors read it). Not the saved HomeNavState the home fragments
 * parcel.
 */
data class HomeNavUiState(
    val slideOffset: Float,
    val horizontalSlideOffset: Float,
    val verticalSlideOffset: Float,
    val isLoading: Boolean,
    val orderHistory: List<OrderCardModel>?,
    val banner: String?,
    val rewardsVisible: Boolean?,
    val isSignedIn: Boolean,
    val isHomeHub: Boolean,
    val isSheetVisible: Boolean,
    val tab: Int,
    val isGroupOrder: Boolean,
    val isHorizontalSheetActive: Boolean = false,
    val selectedOrderId: String? = null,
    val pages: List<() -> androidx.fragment.app.Fragment> = emptyList(),
)
