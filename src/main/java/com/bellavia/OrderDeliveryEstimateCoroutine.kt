/*
 * Runs one of two suspend jobs chosen by constructor: refreshing delivery estimates through a
 * CheckoutViewModel, or resolving a permission status through a PermissionManager. The permission
 * path returns NOT_DETERMINED without a registered handler, awaits any in-flight request for the
 * same permission, and otherwise launches a check, records the status and notifies grant
 * listeners.
 */
package com.bellavia

import com.urbanairship.permission.PermissionStatus as PermissionResult
import com.bellavia.PermissionStatus as PermissionState
import android.content.Context

import com.urbanairship.UALog
import kotlinx.coroutines.CoroutineScope as LaunchScope
import kotlinx.coroutines.launch
import com.bellavia.CancellationError as SilentError

class OrderDeliveryEstimateCoroutine : suspend (LaunchScope) -> Any? {
	private val kind: Int
	private val showConfirmation: Boolean
	private val viewModel: CheckoutViewModel?
	private val owner: PermissionManager?
	private val payload: PermissionRequest2?

	constructor(viewModel: CheckoutViewModel, showConfirmation: Boolean) {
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

	/**
	 * kind 0 returns Unit; kind 1 returns a PermissionResult.
	 */
	override suspend fun invoke(scope: LaunchScope): Any? {
		return if (kind == 0) {
			this.updateDeliveryEstimates()
		} else {
			this.requestPermissionStatus()
		}
	}

	// The delivery checkout's estimate refresh: CheckoutViewModel.refreshDeliveryEstimate holds
	// this kind's body.
	private suspend fun updateDeliveryEstimates() {
		viewModel!!.refreshDeliveryEstimate(showConfirmation)
	}

	private suspend fun requestPermissionStatus(): Any? {
		val owner = owner!!
		val request = payload!!
		val stateMap = owner.permissionHandlers
		// Only the handler lookup is synchronized on the handler map.
		val handler = synchronized(stateMap) { stateMap[request] }
			?: return PermissionResult(PermissionState.NOT_DETERMINED, false)
		// An in-flight request for the same permission is awaited instead of starting another
		val existing = owner.pendingRequests[request]
		if (existing != null) {
			return PendingResults.await(existing)
		}
		UALog.d(null, PermissionLogMessage(request, 2))
		val context: Context = owner.context
		// The completable is created before the task launches, so PermissionCheckTask has a value
		// to complete.
		val completable = Deferreds.completable(null)
		owner.scope.launch(block = PermissionCheckTask(completable, handler, context, null))
		val pending = DeferredWrapper(completable, 11)
		// Registering the pending result lets concurrent calls for the same request await it
		// instead of launching another check.
		owner.pendingRequests[request] = pending
		val result = PendingResults.await(pending) as PermissionResult
		PermissionManager.updatePermissionStatus(owner, request, result.status)
		// The entry is removed only if it is still this call's pending result, so a newer request
		// registered meanwhile stays in place.
		if (owner.pendingRequests[request] == pending) {
			owner.pendingRequests.remove(request)
		}
		UALog.d(null, PermissionStatusLogMessage(0, request, result))
		// Listeners are told only when the status is GRANTED and showConfirmation was set.
		if (result.status == PermissionState.GRANTED && showConfirmation) {
			for (listener in owner.grantListeners) {
				listener.accept(request)
			}
		}
		return result
	}
}
