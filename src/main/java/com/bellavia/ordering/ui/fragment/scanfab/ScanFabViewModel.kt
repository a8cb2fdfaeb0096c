/*
 * Exposes the wallet link, loading, error and visibility flags for the scan screen as LiveData
 * derived from one StateHolder, which starts with nulls and a final 0. Nothing in this class
 * dispatches to the state or launches work, so every value changes only when code outside the
 * class updates state.
 */
package com.bellavia.ordering.ui.fragment.scanfab

import androidx.lifecycle.LiveData as DerivedState
import com.bellavia.GetWalletSmartLinkUseCase
import com.bellavia.ScanFabSelectors
import com.bellavia.ScanFabState
import com.bellavia.StateHolder
import androidx.lifecycle.map as mapState
import com.bellavia.ordering.ui.base.BaseViewModel
import androidx.lifecycle.distinctUntilChanged as toDerivedState

class ScanFabViewModel(val getWalletSmartLinkUseCase: GetWalletSmartLinkUseCase) : BaseViewModel() {

    val state = StateHolder(ScanFabState(null, null, null, null, null, null, 0))

    val isLoading: DerivedState<Boolean> =
        state.mapState(ScanFabSelectors.IS_LOADING).toDerivedState()

    val errorMessage: DerivedState<String?> =
        state.mapState(ScanFabSelectors.ERROR_MESSAGE).toDerivedState()


    val walletLink: DerivedState<String?> =
        state.mapState(ScanFabSelectors.WALLET_LINK).toDerivedState()

    /**
     * Each show flag has its own selector and is deduplicated separately, so toggling one flag
     * does not re-emit the others.
     */
    val showWallet: DerivedState<Boolean> =
        state.mapState(ScanFabSelectors.SHOW_WALLET).toDerivedState()

    val showScanner: DerivedState<Boolean> =
        state.mapState(ScanFabSelectors.SHOW_SCANNER).toDerivedState()

    val showHelp: DerivedState<Boolean> =
        state.mapState(ScanFabSelectors.SHOW_HELP).toDerivedState()

    val showRewards: DerivedState<Boolean> =
        state.mapState(ScanFabSelectors.SHOW_REWARDS).toDerivedState()

    val showGiftCards: DerivedState<Boolean> =
        state.mapState(ScanFabSelectors.SHOW_GIFT_CARDS).toDerivedState()

}
