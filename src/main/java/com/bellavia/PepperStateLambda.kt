/*
 * Routes one numbered task of a fulfilment view model. Most points collect a repository or
 * provider flow and pass each value to a view-model handler or to MutableViewModel.reduce. Point 9
 * and the fallback branch instead make one fulfilmentRepository call and write delivery flags into
 * uiState directly. Flow points suspend for as long as their flow keeps emitting, so each one
 * needs its own coroutine to run alongside the others.
 */
package com.bellavia

import kotlinx.coroutines.flow.collectLatest
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.FulfilmentType
import com.bellavia.ordering.model.StringResourceHolder

/**
 * Runs one subscription or check of FulfilmentViewModel2, picked by point; values above 10 run
 * the delivery re-check in the else branch.
 */
class PepperStateLambda(
    private val point:Int,
    private val fulfillmentViewModel: FulfilmentViewModel2)
{
    /**
     * Suspends until the chosen work ends. With collectLatest, a new emission cancels the block
     * still handling the previous one. Negative points also reach the else branch.
     */
    suspend operator fun invoke() {
        when(point)
        {
            0->fulfillmentViewModel.storeRepository.execute(Unit).collectLatest{
                // Failure marks the store unavailable and ApiSuccess carries the store data; any
                // other result type is dropped.
                when (it) {
                    is Failure -> MutableViewModel.reduce(fulfillmentViewModel, ReduceAction.NowUnavailableAction)
                    is ApiSuccess<*> -> {
                        MutableViewModel.reduce(fulfillmentViewModel,ReduceAction.StoreFoundViewState((it.data)))
                    }
                    else -> {}
                }
            }
            // Points 1 to 4 and 10 pass every emission unchanged to a view-model handler.
            1->{
                fulfillmentViewModel.orderViewDataProvider.observe(Unit).collectLatest(fulfillmentViewModel::processOrderView)
            }
            2->
            {
                fulfillmentViewModel.menuRepository.observe(Unit).collectLatest(fulfillmentViewModel::processMenuLoad)
            }
            3->
            {
                fulfillmentViewModel.locationProvider.execute(Unit).collectLatest(fulfillmentViewModel::processLocationUpdate)
            }
            4-> fulfillmentViewModel.cardRepository.observe(Unit).collectLatest(fulfillmentViewModel::processAppState)
            5-> fulfillmentViewModel.orderRepository.observe(Unit).collectLatest{

                // Uses the same Failure/ApiSuccess split as point 0, but a success updates the
                // wait time.
                when (it) {
                    is Failure -> {
                        MutableViewModel.reduce(
                            fulfillmentViewModel,
                            ReduceAction.NowUnavailableAction

                        )
                }
                    is ApiSuccess<*> -> {
                        MutableViewModel.reduce(
                            fulfillmentViewModel,
                            ReduceAction.UpdateWaitTime(it.data)
                        )
                    }

                    else -> {}
                }
        }
            6-> fulfillmentViewModel.connectivity.observe(Unit).collectLatest{
                // Unlike points 0 and 5, a Failure here triggers no reduce.
                when (it) {
                    is Failure -> {}
                    is ApiSuccess<*> -> {
                        MutableViewModel.reduce(
                            fulfillmentViewModel,
                            ReduceAction.ConnectivityChangeAction(it.data)
                        )
                    }
                    else -> {}
                }
            }
            7-> fulfillmentViewModel.cartStateStore.observe(Unit).collectLatest{

                // Every emission is reduced as it is, with no success check.
                MutableViewModel.reduce(fulfillmentViewModel,ReduceAction.SetHasInvalidItem(it))

            }
            8->fulfillmentViewModel.fulfilmentDataStore.execute(Unit).collectLatest{state->
                state.Right?.let {
                    MutableViewModel.reduce(fulfillmentViewModel, ReduceAction.SetFulfillmentShortName(it))
                }
            }
            9->
            {
                val ui=fulfillmentViewModel.uiState
                val deliveryInfo = fulfillmentViewModel.fulfilmentRepository.execute(Unit)
                if (deliveryInfo is ApiSuccess) {
                    // Manual ordering counts as offline if either flag is false. Delivery is
                    // offline unless both delivery flags are true; for example,
                    // isMobileDeliveryOnline true with deliveryOnline false gives offline and
                    // deliveryEnabled false.
                    val offlineForManualOrdering=!deliveryInfo.data.isOnline || !deliveryInfo.data.isMobileOrderingOnline
                    val offlineForDeliveryOrdering=!(deliveryInfo.data.isMobileDeliveryOnline && deliveryInfo.data.deliveryOnline)
                    ui.value=ui.value.copy(deliveryEnabled = !offlineForDeliveryOrdering)
                    if (offlineForManualOrdering) {
                        MutableViewModel.reduce(fulfillmentViewModel, ReduceAction.NowUnavailableAction)
                    }
                    // The result is compared with true, so a null result counts as not delivery;
                    // only in the delivery case are availability and message rewritten.
                    if(FulfilmentUtils.isDeliveryFulfilment(ui.value.fulfilment)==true) {
                        if (offlineForDeliveryOrdering){
                            // Each write re-reads ui.value, so the availability set here survives
                            // the message update that follows.
                            ui.value=ui.value.withDeliveryAvailable(false)
                            ui.value=ui.value.withDeliveryMessage(StringResourceHolder(R.string.sorry_not_delivering))

                        }
                        else
                        {
                            ui.value = ui.value.withDeliveryAvailable(true)
                            ui.value = ui.value.withDeliveryMessage(StringResourceHolder(ui.value.fulfilment.deliveryMessage() ?: ""))


                        }
                    }
                }

                // Runs whether or not the repository call succeeded.
                fulfillmentViewModel.loadingState.setValue(true)
            }
            10->fulfillmentViewModel.preferences.execute(Unit).collectLatest(fulfillmentViewModel::processPreference)
            else->
            {
                val ui=fulfillmentViewModel.uiState
                val deliveryInfo = fulfillmentViewModel.fulfilmentRepository.execute(Unit)
                if (deliveryInfo is ApiSuccess) {
                    // Read before deliveryEnabled is overwritten, so the check below can see a
                    // change.
                    val appWasDeliverable = ui.value.deliveryEnabled
                    val offlineForDeliveryOrdering = !(deliveryInfo.data.isMobileDeliveryOnline && deliveryInfo.data.deliveryOnline)
                    ui.value = ui.value.copy(deliveryEnabled = !offlineForDeliveryOrdering)
                    // True only on a change from deliverable to not deliverable. For example, true
                    // followed by offline gives true, while false followed by offline gives false,
                    // so later checks that stay offline show no snackbar.
                    val appBecameNonDeliverable = appWasDeliverable && !ui.value.deliveryEnabled
                    val userIsForDeliveryFulfilment = FulfilmentUtils.fulfilmentTypeOf(ui.value.fulfilment) == FulfilmentType.DELIVERY
                    if(appBecameNonDeliverable && userIsForDeliveryFulfilment){
                        fulfillmentViewModel.showMessageSnackBar(titleRes = R.string.sorry_about_this_exclamation, messageRes = R.string.delivery_unavailable_message_fac_toast)
                    }
                }
            }}
    }

}
