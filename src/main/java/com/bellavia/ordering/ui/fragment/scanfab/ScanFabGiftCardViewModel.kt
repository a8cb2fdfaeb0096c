package com.bellavia.ordering.ui.fragment.scanfab

import com.bellavia.AppContextUseCase
import androidx.lifecycle.LiveData as DerivedState
import com.bellavia.GiftCardBalanceUseCase
import com.bellavia.LoadGiftCardBalanceBlock
import com.bellavia.ScanFabGiftCardState
import com.bellavia.ScanFabSelectors
import com.bellavia.StateHolder
import com.bellavia.ViewModelStateReducer
import com.bellavia.launch
import androidx.lifecycle.map as mapState
import com.bellavia.ordering.ui.base.BaseViewModel
import androidx.lifecycle.distinctUntilChanged as toDerivedState
import com.bellavia.viewModelScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Shows the balance of one gift card. The card number may be null and is kept as given in the
 * initial state.
 */
class ScanFabGiftCardViewModel(
    giftCardNumber: String?,
    val isEnabled: Boolean,
    val giftCardBalanceUseCase: GiftCardBalanceUseCase,
    val appContextUseCase: AppContextUseCase
) : BaseViewModel() {

    val state = StateHolder(ScanFabGiftCardState(giftCardNumber, null, null, null, null, null))


    val isLoading: DerivedState<Boolean> =
        state.mapState(ScanFabSelectors.GIFT_CARD_IS_LOADING).toDerivedState()

    val errorMessage: DerivedState<String?> =
        state.mapState(ScanFabSelectors.GIFT_CARD_ERROR_MESSAGE).toDerivedState()

    val balance: DerivedState<String?> =
        state.mapState(ScanFabSelectors.GIFT_CARD_BALANCE).toDerivedState()

    val showBalance: DerivedState<Boolean> =
        state.mapState(ScanFabSelectors.GIFT_CARD_SHOW_BALANCE).toDerivedState()


    /**
     * The reset is dispatched before the reducer and the balance load, so the load always starts
     * from cleared loading, error and balance fields, even when an earlier state could be carried
     * over.
     */
    init {
        state.dispatch(ScanFabSelectors.GIFT_CARD_RESET)
        state.dispatch(ViewModelStateReducer(this, 27))
        viewModelScope.launch(block = LoadGiftCardBalanceBlock(this, null))
    }
}
