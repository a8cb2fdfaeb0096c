/*
 * Named selectors that each read one field of HomeNavUiState, so a derived state can observe just
 * that part.
 */
package com.bellavia

import com.bellavia.ordering.ui.fragment.homenav.HomeNavUiState

/**
 * The parts of HomeNavViewModel's state its derived states observe.
 */
object HomeNavStateSelectors {
    /**
     * Despite its name, this reads selectedOrderId, the field StringStateUpdate kind 15 writes.
     */
    val selectedRestaurant: (HomeNavUiState) -> String? = { it.selectedOrderId }
    /**
     * Null until LoadRewardsCoroutine first sets it, and that coroutine treats a non-null value as
     * already known.
     */
    val rewardsVisible: (HomeNavUiState) -> Boolean? = { it.rewardsVisible }
    val loading: (HomeNavUiState) -> Boolean = { it.isLoading }
    val homeHub: (HomeNavUiState) -> Boolean = { it.isHomeHub }
    val sheetVisible: (HomeNavUiState) -> Boolean = { it.isSheetVisible }
    val tab: (HomeNavUiState) -> Int = { it.tab }
    val orderHistory: (HomeNavUiState) -> List<OrderCardModel>? = { it.orderHistory }
    val signIn: (HomeNavUiState) -> Boolean = { it.isSignedIn }
    val groupOrder: (HomeNavUiState) -> Boolean = { it.isGroupOrder }
    val banner: (HomeNavUiState) -> String? = { it.banner }
}
