package com.bellavia

import android.content.Context

import com.bellavia.data.network.model.delivery.DeliveryEstimate
import com.urbanairship.UALog
import kotlinx.coroutines.CoroutineScope as LaunchScope
import kotlinx.coroutines.launch
import com.bellavia.ApiSuccess as ResultSuccess
import com.bellavia.CancellationError as SilentError

/**
 * kind 0 refreshes the delivery estimate for a checkout; kind 1 resolves the status of a
 * permission request.
 */
class OrderDeliveryEstimateCoroutine : suspend (LaunchScope) -> Any? {
	private val kind: Int
	private val showConfirmation: Boolean
	private val viewModel: PercentageViewModel?
	private val owner: PermissionManager?
	private val payload: PermissionRequest2?

	constructor(viewModel: PercentageViewModel, showConfirmation: Boolean) {
		this.kind = 0
		this.showConfirmation = showConfirmation
		this.viewModel = viewModel
		this.owner = null
		this.payload = null
	}

	constructor(owner: PermissionManager, payload: PermissionRequest2, showConfirmation: Boolean) {
		this.kind = 1
		this.showConfirmation = showConfirmation
		this.viewModel = null
		this.owner = owner
		this.payload = payload
	}

	override suspend fun invoke(scope: LaunchScope): Any? {
		return if (kind == 0) {
			this.updateDeliveryEstimates()
		} else {
			this.requestPermissionStatus()
		}
	}

	private suspend fun updateDeliveryEstimates() {
		val vm = viewModel!!
		val checkoutFlowState: UiStateHolder = vm.checkoutFlowState
		val checkoutState: UiStateHolder = vm.checkoutState
		// Returns without touching any state when there is no order or no delivery, so the loading
		// flag is left as it was.
		val orderResponse = (checkoutFlowState.current() as CheckoutFlowState).order ?: return
		val delivery = orderResponse.delivery ?: return

		// With the confirmation path the estimate shows no loading state, and the result appears
		// as a snackbar instead.
		if (!showConfirmation) {
			checkoutState.update(DeliveryScreenState.copyWith(checkoutState.current() as DeliveryScreenState, FieldsStateFactory2.copyWith((checkoutState.current() as DeliveryScreenState).estimateState, true, false, false, null, 30), null, null, false, 30))
		}

		val result = vm.restaurantRepository.execute(
			OrderDeliveryData(
				delivery.orderId,
				delivery.restaurantId,
				delivery.lineOnePlusUnit.orEmpty(),
				delivery.city,
				delivery.state,
				delivery.postalCode,
				delivery.latitude.orEmpty(),
				delivery.longitude.orEmpty(),
				orderResponse.items.size,
				AmountConverter.toDouble(orderResponse.subtotal),
				orderResponse.placedBy
			)
		) as ResultState

		// Success and failure each push three estimate-state updates in turn; the last argument of
		// each copy seems to pick the fields replaced.
		if (result is ResultSuccess) {
			val deliveryEstimate = result.data as DeliveryEstimate
			checkoutState.update(
				DeliveryScreenState.copyWith(checkoutState.current() as DeliveryScreenState, FieldsStateFactory2.copyWith((checkoutState.current() as DeliveryScreenState).estimateState, false, false, false, deliveryEstimate, 15), null, null, false, 30)
			)
			checkoutState.update(
				DeliveryScreenState.copyWith(checkoutState.current() as DeliveryScreenState, FieldsStateFactory2.copyWith((checkoutState.current() as DeliveryScreenState).estimateState, false, false, false, null, 27), null, null, false, 30)
			)
			checkoutState.update(
				DeliveryScreenState.copyWith(checkoutState.current() as DeliveryScreenState, FieldsStateFactory2.copyWith((checkoutState.current() as DeliveryScreenState).estimateState, false, false, false, null, 23), null, null, false, 30)
			)
			if (showConfirmation) {
				SnackBars.showStandardSnackBar(
					vm,
					com.bellavia.ordering.R.string.delivery_estimates_confirmation,
					CollectionUtils3.wrap(
						"${deliveryEstimate.rangeStart}-${deliveryEstimate.rangeEnd}"
					),
					12
				)
			}
			// The estimate is logged only for an eligible order whose restaurant info also loads
			// successfully; a failure there is silently dropped.
			val estimate = (result.data as DeliveryEstimate)
			val order = (checkoutFlowState.current() as CheckoutFlowState).order
			if (order != null && OrderChecks.isEligible(order)) {
				val restaurantInfoResult = vm.walletRepository.execute(order) as ResultState
				if (restaurantInfoResult is ResultSuccess) {
					val restaurantInfo = restaurantInfoResult.data as RestaurantInfo
					vm.orderRepository.log(
						DeliveryEstimateEvent(
							restaurantInfo, null,
							estimate.duration?.let { TextConverters.toInt(it) }, Integer(estimate.rangeStart), Integer(estimate.rangeEnd),
							BooleanUtil.orFalse(vm.flagState.current() as Boolean?),
							2
						)
					)
				}
			}
		}
		// Silent failures skip the error state
		if (result is ResultFailure && result.error !is SilentError) {
			checkoutState.update(
				DeliveryScreenState.copyWith(checkoutState.current() as DeliveryScreenState, FieldsStateFactory2.copyWith((checkoutState.current() as DeliveryScreenState).estimateState, false, false, false, null, 15), null, null, false, 30)
			)
			checkoutState.update(
				DeliveryScreenState.copyWith(checkoutState.current() as DeliveryScreenState, FieldsStateFactory2.copyWith((checkoutState.current() as DeliveryScreenState).estimateState, false, true, false, null, 27), null, null, false, 30)
			)
			checkoutState.update(
				DeliveryScreenState.copyWith(checkoutState.current() as DeliveryScreenState, FieldsStateFactory2.copyWith((checkoutState.current() as DeliveryScreenState).estimateState, false, false, true, null, 23), null, null, false, 30)
			)
		}

		// These resets run after every outcome, silent failures included, and the checkout loading
		// flag is cleared last.
		checkoutState.update(
			DeliveryScreenState.copyWith(checkoutState.current() as DeliveryScreenState, FieldsStateFactory2.copyWith((checkoutState.current() as DeliveryScreenState).estimateState, false, false, false, null, 30), null, null, false, 30)
		)
		checkoutState.update(
			DeliveryScreenState.copyWith(checkoutState.current() as DeliveryScreenState, FieldsStateFactory2.copyWith((checkoutState.current() as DeliveryScreenState).estimateState, false, false, false, null, 29), null, null, false, 30)
		)
		checkoutFlowState.update((checkoutFlowState.current() as CheckoutFlowState).withLoading(false))
	}

	private suspend fun requestPermissionStatus(): Any? {
		val owner = owner!!
		val request = payload!!
		val stateMap = owner.permissionHandlers
		// A request with no registered handler reports NOT_DETERMINED without running any check.
		val handler = synchronized(stateMap) { stateMap[request] }
			?: return PermissionResult(PermissionState.NOT_DETERMINED, false)
		// An in-flight request for the same permission is awaited instead of starting another
		val existing = owner.pendingRequests[request]
		if (existing != null) {
			return PendingResults.await(existing)
		}
		UALog.d(null, PermissionLogMessage(request, 2))
		val context: Context = owner.context
		val completable = Deferreds.completable(null)
		owner.scope.launch(block = PermissionCheckTask(completable, handler, context, null))
		val pending = DeferredWrapper(completable, 11)
		// Stored before awaiting so that concurrent callers for the same request join this result.
		owner.pendingRequests[request] = pending
		val result = PendingResults.await(pending) as PermissionResult
		PermissionManager.updatePermissionStatus(owner, request, result.status)
		// Removed only while still its own entry, so a newer pending request stored meanwhile is
		// kept.
		if (owner.pendingRequests[request] == pending) {
			owner.pendingRequests.remove(request)
		}
		UALog.d(null, PermissionStatusLogMessage(0, request, result))
		// Grant listeners fire only on GRANTED when showConfirmation is set.
		if (result.status == PermissionState.GRANTED && showConfirmation) {
			for (listener in owner.grantListeners) {
				listener.accept(request)
			}
		}
		return result
	}
}
