package com.bellavia

import com.bellavia.domain.model.wallet.Card

/**
 * The wallet screen's state (fragment/wallet/WalletViewModel): the saved cards, their load status
 * and the flags the screen shows. Loading, error and empty are read from the load status.
 */
data class WalletState(
    val appContext: AppContext,
    val isRemoveEnabled: Boolean,
    val onlineOrderingStatus: Boolean,
    val cards: List<Card>,
    val loadState: LoadState,
    val isRefreshing: Boolean,
    val balance: Double?
) {
    val isLoading: Boolean
        get() = loadState in LoadStatus.loadingStatuses

    val error: Boolean
        get() = loadState == LoadState.ERROR || loadState == LoadState.ERROR_RETRY

    val isEmpty: Boolean
        get() = loadState == LoadState.EMPTY || (loadState == LoadState.READY && cards.isEmpty())

    /** Back to loading, with the cards kept until the refresh answers. */
    fun reset(): WalletState = copy(loadState = LoadState.LOADING, isRefreshing = true)
}
