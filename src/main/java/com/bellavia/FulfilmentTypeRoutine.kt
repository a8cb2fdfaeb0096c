/*
 * Runs one of three suspend routines on a UPointsViewModel, picked by the kind given at
 * construction. Kind 0 chains availability, fulfilment and code use cases, stopping at the first
 * failed step with a matching OrderActions callback. Kinds 1 and 2 make sure the current
 * fulfilment is delivery or pickup, either continuing or asking for that type to be selected.
 */
package com.bellavia

import com.bellavia.data.model.Fulfilment
import com.bellavia.ordering.enums.FulfilmentType
import kotlinx.coroutines.CoroutineScope as LaunchScope

class FulfilmentTypeRoutine(
    @JvmField val viewModel: UPointsViewModel,
    private val kind: Int,
) : suspend (LaunchScope) -> Unit {

    override suspend fun invoke(scope: LaunchScope) {
        when (kind) {
            0 -> {
                val pointsViewModel = viewModel
                val availability = pointsViewModel.checkAvailability.execute(Unit) as Either
                // A failed or missing availability result counts as false, so it ends the routine
                // just like an explicit unavailable answer.
                if (!(ResponseUtils.getOrDefault(availability, false) as Boolean)) {
                    OrderActions.onCheckFailed(pointsViewModel)
                    return
                }
                val fulfilmentResult = pointsViewModel.loadFulfilment.execute(Unit) as Either
                if (ResponseUtils.getOrNull(fulfilmentResult) == null) {
                    OrderActions.onFulfilmentMissing(pointsViewModel)
                    return
                }
                val codeResult = pointsViewModel.loadCode.execute(Unit) as Either
                // A code result that is not ApiSuccess ends the routine without any callback.
                if (codeResult is ApiSuccess<*>) {
                    val code = codeResult.value as String
                    OrderActions.onCodeLoaded(pointsViewModel)
                }
            }
            1 -> {
                val pointsViewModel = viewModel
                val fulfilment = ResponseUtils.getOrNull(pointsViewModel.loadFulfilment.execute(Unit) as Either) as Fulfilment?
                val fulfilmentType0 = if (fulfilment != null) FulfilmentMapper.toFulfilmentType(fulfilment) else null
                val fulfilmentType1 = FulfilmentType.DELIVERY
                // A fulfilment that fails to load gives null, which never equals DELIVERY, so the
                // user is asked to select delivery.
                if (fulfilmentType0 == fulfilmentType1) {
                    pointsViewModel.continueWithFulfilment()
                } else {
                    OrderActions.selectFulfilmentType(pointsViewModel, fulfilmentType1)
                }
            }
            else -> {
                val pointsViewModel = viewModel
                val fulfilment = ResponseUtils.getOrNull(pointsViewModel.loadFulfilment.execute(Unit) as Either) as Fulfilment?
                val fulfilmentType2 = if (fulfilment != null) FulfilmentMapper.toFulfilmentType(fulfilment) else null
                val fulfilmentType3 = FulfilmentType.PICKUP
                // Mirrors kind 1 for pickup: a loaded fulfilment that maps to DELIVERY leads to
                // selectFulfilmentType with PICKUP.
                if (fulfilmentType2 == fulfilmentType3) {
                    pointsViewModel.continueWithFulfilment()
                } else {
                    OrderActions.selectFulfilmentType(pointsViewModel, fulfilmentType3)
                }
            }
        }
    }
}
