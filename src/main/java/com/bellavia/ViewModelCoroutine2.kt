/*
 * Runs one of a checkout view model's background jobs, chosen by caseIndex. Some cases collect
 * update flows into collectors bound to the view model. Others call a use case once and write the
 * result into viewModel.viewState. Each case does its work through the shared view model.
 */
package com.bellavia

import com.bellavia.data.model.ChipotleCardToken
import com.bellavia.data.network.model.onlineorderingstatus.OnlineOrderingStatusResponse
import kotlinx.coroutines.flow.collectLatest

/** Runs one of the view model's coroutine bodies, selected by [caseIndex]. */
class ViewModelCoroutine2 constructor(private val viewModel: CheckoutViewModel3, private val caseIndex: Int) {
  suspend fun `run`() {
    // Flow cases suspend for as long as their flow keeps emitting. Under collectLatest, a new
    // emission cancels the collector still handling the previous one.
    when (caseIndex) {
      0 -> viewModel.changeSource.observe().collectLatest(FlowCollectorLambda(viewModel, null, 3))
      1 -> viewModel.detailUpdates.observe(Unit).collectLatest(CheckoutFlowCollector(viewModel, null, 0))
      2 -> viewModel.paymentUpdates.observe(Unit).collectLatest(CheckoutFlowCollector(null, viewModel, 1))
      3 -> viewModel.rewardUpdates.observe(Unit).collectLatest(CheckoutFlowCollector(null, viewModel, 2))
      4 -> viewModel.deliveryUpdates.observe(Unit).collectLatest(CheckoutFlowCollector(viewModel, null, 3))
      5 -> {
        val checkStoreHoursResult = viewModel.checkStoreHours.execute(Unit)
        if (checkStoreHoursResult is ApiSuccess<*>) {
          val onlineOrderingStatusResponse = checkStoreHoursResult.value as OnlineOrderingStatusResponse
          // Ordering counts as online only when mobile delivery, delivery and above-store payment
          // are all online.
          val isAboveStoreOnlinePaymentEnabled = onlineOrderingStatusResponse.isMobileDeliveryOnline && onlineOrderingStatusResponse.deliveryOnline && onlineOrderingStatusResponse.aboveStorePaymentOnline
          val viewState = viewModel.viewState
          // Each of the three writes reads viewState.value afresh, so later writes keep the
          // earlier ones. Reusing the first snapshot would drop the tipping flag.
          viewState.value = viewState.value.copy(isCrewTippingEnabled = onlineOrderingStatusResponse.isCrewTippingEnabled)
          val checkoutState = viewState.value
          viewState.value = checkoutState.copy(checkoutOutageState = checkoutState.checkoutOutageState.copy(isOrderingOnline = isAboveStoreOnlinePaymentEnabled))
          viewState.value = viewState.value.withOnlineOrderingStatus(onlineOrderingStatusResponse)
        }
      }
      6 -> {
        val result = viewModel.getCardToken.execute(Unit)
        if (result is ApiSuccess<*>) {
          val viewState = viewModel.viewState
          viewState.value = viewState.value.withCardToken(result.value as ChipotleCardToken)
        } else {
          viewModel.dismissDialog()
        }
      }
      7 -> {
        // The state update and navigation job start only after this 2000 ms pause.
        DelayHelper.pause(2000L)
        viewModel.viewState.update(ActionFactory2(17))
        IndexViewModel.launchJob(viewModel, NavigateAction2(17, viewModel, null))
      }
      8 -> viewModel.updateFlag.execute(true)
      9 -> {
        val viewState = viewModel.viewState
        viewState.value = viewState.value.withLoading(true)
        val orderId = StringHelpers.toStringOrNull(viewModel.viewState.value.orderState.value)
        // An order id that does not convert to a string is sent as an empty string.
        val checkKidsDonationEligibilityDonationResult = viewModel.checkKidsDonationEligibility.execute(orderId ?: "")
        // Eligibility is cleared only for a Failure whose error is not UnexpectedError. Success,
        // or an unexpected error, leaves it as it was.
        if (checkKidsDonationEligibilityDonationResult is Failure && checkKidsDonationEligibilityDonationResult.error !is UnexpectedError) {
          viewModel.setDonationEligible(false)
        }
        // Loading turns off only after the eligibility call returns.
        viewState.value = viewState.value.withLoading(false)
      }
      10 -> {
        val viewState = viewModel.viewState
        viewState.value = viewState.value.withLoading(true)
        // The loading flag brackets the refresh, so it stays true while refresh suspends.
        viewModel.refresher.refresh()
        viewState.value = viewState.value.withLoading(false)
      }
      11 -> viewModel.profileUpdates.observe(Unit).collectLatest(CheckoutFlowCollector(null, viewModel, 4))
      else -> viewModel.configUpdates.observe(Unit).collectLatest(ChipotleSuspendLambda(viewModel, null, 23))
    }
  }
}
