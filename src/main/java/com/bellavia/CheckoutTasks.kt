package com.bellavia

import com.bellavia.data.model.Fulfilment
import com.bellavia.data.network.model.customer.Profile
import com.bellavia.data.network.model.onlineorderingstatus.OnlineOrderingStatusResponse
import com.bellavia.data.network.model.order.order.Order
import com.bellavia.data.network.model.payments.PaymentProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update

/**
 * CheckoutViewModel3's launched jobs; [kind] picks one. They are the twin checkout view model's
 * (ordering/ui/fragment/checkout/CheckoutViewModel) collectors and loads, run through this view
 * model's use cases and written into its CheckoutState2:
 * 11 the app context, 12 the current order (its campaign follows it), 0 the profile, 1 and 6 the
 * wallet cards, 2 the loyalty enrolment, 3 the fulfilment (the order is refreshed with it), 4 the
 * sign-in status (the cards are refreshed with it), 5 the online-ordering status, 8 the recent
 * orders after an order is placed, 10 the order refresh, 20 the payment provider.
 */
class CheckoutTasks(
    private val viewModel: CheckoutViewModel3,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val vm = viewModel
        when (kind) {
            0 -> vm.pickupRepository.observe(Unit).collect { result ->
                val profile = ResponseUtils.dataOrNull(result) as Profile?
                vm.viewState.update { it.copy(authState = it.authState.copy(profile = profile)) }
            }
            1, 6 -> refreshWalletCards()
            2 -> vm.walletRepository().collect { enrolled ->
                vm.viewState.update { it.copy(authState = it.authState.copy(isEnrolledInLoyalty = enrolled)) }
            }
            3 -> vm.fulfilmentFlow.observe(Unit).collect { result ->
                val fulfilment = ResponseUtils.dataOrNull(result) as Fulfilment?
                vm.viewState.update { it.copy(fulfilment = fulfilment) }
                refreshOrder()
            }
            // Signed in means a stored profile that is not a guest's (AuthStatusFlowUseCase).
            4 -> vm.settingsRepository.observe(Unit)
                .map { profile -> profile != null && !(profile as Profile).isGuest }
                .distinctUntilChanged()
                .collect { signedIn ->
                    vm.viewState.update { it.copy(authState = it.authState.copy(isAuthenticated = signedIn)) }
                    refreshWalletCards()
                }
            5 -> {
                val result = vm.achievementManager(Unit)
                if (result is ApiSuccess<*>) {
                    vm.viewState.update { it.withOnlineOrderingStatus(result.data as OnlineOrderingStatusResponse) }
                }
            }
            8 -> vm.featureFlags(true)
            10 -> refreshOrder()
            11 -> vm.appContextHolder.observe(Unit)
                .mapNotNull { ResponseUtils.dataOrNull(it) as AppContext? }
                .distinctUntilChanged()
                .collect { context -> vm.viewState.update { it.copy(appContext = context) } }
            12 -> vm.toggleFlow.source.database.getOrderDao().observeCurrentOrder().collect {
                val order = vm.toggleFlow.source.getLatestOrderEntity()?.order
                vm.viewState.update { it.withOrder(order) }
                if (order != null) vm.handleOrderUpdate(order)
            }
            20 -> {
                val restaurantId = vm.viewState.value.orderState.order?.restaurantId ?: 0
                val result = vm.brandRepository(restaurantId)
                if (result is ApiSuccess<*>) {
                    vm.viewState.update { it.withPaymentProvider(result.data as PaymentProvider) }
                }
            }
        }
    }

    // The wallet cards from the payment service, handed to the view model's card list.
    private suspend fun refreshWalletCards() {
        val result = viewModel.sessionRepository(Unit)
        if (result is ApiSuccess<*>) {
            viewModel.launchListTask(result.data as List<*>)
        }
    }

    // The current order fetched again; the stored order is replaced with it.
    private suspend fun refreshOrder() {
        val result = viewModel.orderSyncManager.refreshOrderDetails()
        if (result is ApiSuccess<*>) {
            viewModel.viewState.update { it.withOrder(result.data as Order) }
        }
    }
}
