/*
 * Backs the main scan screen with one StateHolder, seeded with defaultAppContext, a zero, an empty
 * list and null or false defaults. Eight LiveData read that state through ScanFabSelectors, and
 * each emits only when its selected value changes. Construction launches three independent loads
 * in viewModelScope, for scan data, payment cards and points. Every onStart launches a refresh on
 * top of those loads. events is a separate EventChannel that is not part of the state.
 */
package com.bellavia.ordering.ui.fragment.scanfab

import com.bellavia.AppContext
import com.bellavia.AppContextFlowUseCase
import androidx.lifecycle.LiveData
import com.bellavia.EventChannel
import com.bellavia.Auth
import com.bellavia.GetPointsUseCase
import com.bellavia.GetScanFabDataFlowUseCase
import androidx.lifecycle.LifecycleOwner
import com.bellavia.LoadPaymentCardsBlock
import com.bellavia.LoadPointsBlock
import com.bellavia.LoadScanFabDataBlock
import com.bellavia.PaymentCardsFlowUseCase
import com.bellavia.RefreshScanFabBlock
import com.bellavia.ScanFabMainState
import com.bellavia.ScanFabSelectors
import com.bellavia.StateHolder
import kotlinx.coroutines.launch
import androidx.lifecycle.map as mapState
import com.bellavia.ordering.ui.base.BaseViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope

class ScanFabMainViewModel(
    var source: String?,
    defaultAppContext: AppContext,
    val getScanFabDataFlowUseCase: GetScanFabDataFlowUseCase,
    val paymentCardsFlowUseCase: PaymentCardsFlowUseCase,
    val appContextFlowUseCase: AppContextFlowUseCase,
    val getInRestaurantRewardsExchangeOffers: Auth,
    val getPointsUseCase: GetPointsUseCase,
) : BaseViewModel() {

    val state = StateHolder(
        ScanFabMainState(defaultAppContext, 0, emptyList(), null, false, null, false, null, null)
    )

    val isLoading: LiveData<Boolean> =
        state.mapState(ScanFabSelectors.MAIN_IS_LOADING).distinctUntilChanged()

    val errorMessage: LiveData<String?> =
        state.mapState(ScanFabSelectors.MAIN_ERROR_MESSAGE).distinctUntilChanged()

    /**
     * Typed with a star projection, so observers get the selector's result with no compile-time
     * element type and must cast it; screenState below is the same.
     */
    val cards: LiveData<*> =
        state.mapState(ScanFabSelectors.MAIN_CARDS).distinctUntilChanged()

    val points: LiveData<String?> =
        state.mapState(ScanFabSelectors.MAIN_POINTS).distinctUntilChanged()

    val barcode: LiveData<String?> =
        state.mapState(ScanFabSelectors.MAIN_BARCODE).distinctUntilChanged()

    val showRewards: LiveData<Boolean> =
        state.mapState(ScanFabSelectors.MAIN_SHOW_REWARDS).distinctUntilChanged()

    val showPayments: LiveData<Boolean> =
        state.mapState(ScanFabSelectors.MAIN_SHOW_PAYMENTS).distinctUntilChanged()

    val screenState: LiveData<*> =
        state.mapState(ScanFabSelectors.MAIN_SCREEN_STATE).distinctUntilChanged()


    val events = EventChannel<Any?>()


    /**
     * The three coroutines are launched back to back and run concurrently, so no order between
     * their state updates is guaranteed.
     */
    init {
        viewModelScope.launch(block = LoadScanFabDataBlock(this, null))
        viewModelScope.launch(block = LoadPaymentCardsBlock(this, null))
        viewModelScope.launch(block = LoadPointsBlock(this, null))
    }

    /**
     * Each start launches a new refresh coroutine and keeps no handle to it, so earlier refreshes
     * are not cancelled and repeated starts can leave several running at once.
     */
    override fun onStart(owner: LifecycleOwner) {
        viewModelScope.launch(block = RefreshScanFabBlock(this, null))
    }
}
