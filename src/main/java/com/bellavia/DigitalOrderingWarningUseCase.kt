/*
 * Decides whether to show the warning that digital ordering is off by reading the current
 * fulfilment and a stored restaurant number from preferences. It returns a show-warning state only
 * when online ordering is explicitly disabled and the stored number differs from this restaurant's
 * number; every other case returns InactiveIgnored.
 */
package com.bellavia

import com.bellavia.data.model.Fulfilment
import com.bellavia.CheckoutOwner

/**
 * Determines whether we should show a warning that digital ordering is off
 */
class DigitalOrderingWarningUseCase(
    private val fulfilmentRepository: CheckoutOwner,
    private val preferencesStore: PreferencesStore
) : UseCase<Unit, ApiResult<DigitalOrderingWarningPromptState>>() {

    /**
     * Determines whether we should show a warning that digital ordering is off
     */
    suspend fun checkDigitalOrderingWarning(
        urlPath: Unit
    ): ApiResult<DigitalOrderingWarningPromptState> {
        val prefs = preferencesStore.prefs
        // A failed result or a non-fulfilment value becomes null here and ends in InactiveIgnored.
        val fulfilment = fulfilmentRepository.execute(Unit).getOrNull() as Fulfilment?

        if (fulfilment != null) {
            // The contains guard is needed because getInt falls back to -1: with the key absent
            // and a restaurant number of -1, the comparison alone would count as seen.
            val hasSeenWarningForThisLocation = prefs.run {
                contains("has_seen_digital_ordering_off_warning") &&
                        getInt("has_seen_digital_ordering_off_warning", -1) == fulfilment.restaurant.restaurantNumber
            }

            // If onlineOrdering is null, null == false is false, so the warning is skipped.
            return if (!hasSeenWarningForThisLocation &&
                fulfilment.restaurant.onlineOrdering?.onlineOrderingEnabled == false
            ) {
                // Saves the restaurant number under the key that the seen-check reads.
                preferencesStore.putInt(
                    fulfilment.restaurant.restaurantNumber,
                    "has_seen_digital_ordering_off_warning"
                )
                ApiSuccess(InactiveShowWarning(fulfilment = fulfilment))
            } else {
                ApiSuccess(InactiveIgnored)
            }
        }
        return ApiSuccess(InactiveIgnored)
    }

    override suspend fun execute(input: Unit): ApiResult<DigitalOrderingWarningPromptState> {
        return checkDigitalOrderingWarning(input)
    }
}
