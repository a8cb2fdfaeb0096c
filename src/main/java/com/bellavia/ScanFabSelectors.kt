package com.bellavia

/**
 * The main scan screen's selectors: each reads one value of ScanFabMainState for the view
 * model's LiveData fields.
 */
object ScanFabSelectors {
    val MAIN_IS_LOADING: (ScanFabMainState) -> Boolean = { it.isLoading }

    val MAIN_ERROR_MESSAGE: (ScanFabMainState) -> String? = { it.errorMessage }

    val MAIN_CARDS: (ScanFabMainState) -> List<ScanCardInfo> = { it.cards }

    val MAIN_POINTS: (ScanFabMainState) -> String? = { it.points.toString() }

    val MAIN_BARCODE: (ScanFabMainState) -> String? = { it.barcode }

    /** The rewards part shows when there are reward cards or in-restaurant offers. */
    val MAIN_SHOW_REWARDS: (ScanFabMainState) -> Boolean = { state ->
        state.cards.any { it.scanInfo?.reward != null } || !state.rewardOffers.isNullOrEmpty()
    }

    val MAIN_SHOW_PAYMENTS: (ScanFabMainState) -> Boolean = { it.showPayments }

    val MAIN_SCREEN_STATE: (ScanFabMainState) -> ScanFabMainState = { it }
}
