/*
 * Runs one of two view-model actions chosen by caseIndex: 0 adds a reward, and any other value
 * reapplies the current promo code with nested code errors ignored, setting the loading flag on
 * before the call and off after it.
 */
package com.bellavia

class PromoSyncCoroutine(private val viewModel: PromoCodeViewModel, private val caseIndex: Int) {
    suspend fun invokeSuspend(): Any? {
        return when (this.caseIndex) {
            0 -> {
                this.viewModel.addReward()
                Unit
            }
            else -> {
                viewModel.stateHolder.value = viewModel.stateHolder.value.withLoading(true)

                val result = viewModel.tracker.execute(PromoCodeData(viewModel.stateHolder.value.promoCode, true))
                if (result is ApiSuccess<*>) {
                    // The order session is refreshed only on success, and a non-cancellation
                    // ApiError marks the promo invalid, so a cancelled call leaves validity as it
                    // was.
                    viewModel.orderSession().refresh()
                }
                if (result is ApiError && result.error !is CancellationError) {
                    viewModel.setPromoValid( false)
                }
                viewModel.stateHolder.value = viewModel.stateHolder.value.withLoading(false)
                return Unit
            }
        }
    }
}
