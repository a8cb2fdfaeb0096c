/*
 * Projects one field out of a shared state holder for a downstream collector. Each emit ignores
 * its incoming value, reads the holder's current value at that moment, casts it to the state type
 * chosen by the branch number, and forwards that field or a value derived from it. The branch is
 * fixed at construction, so one instance emits the same kind of value every time, and the holder
 * must hold the matching state type whenever emit runs.
 */
package com.bellavia

import com.bellavia.ordering.R

class StateProjector(
    val collector: Collector,
    val stateSource: Holder,
    val branch: Int
) : Collector {
    /**
     * The argument only triggers a read. If the holder's value is not the type the branch expects,
     * the cast throws ClassCastException before anything is emitted.
     */
    override suspend fun emit(value: Any?) {
        when (branch) {
            0 -> collector.emit((stateSource.value as AchievementDetailState).achievement)
            1 -> collector.emit((stateSource.value as AchievementDetailState).title)
            2 -> collector.emit((stateSource.value as AchievementHistoryState).progress)
            3 -> collector.emit((stateSource.value as AchievementHistoryState).isEmpty)
            4 -> collector.emit((stateSource.value as AchievementHistoryState).groupedAchievements)
            5 -> collector.emit((stateSource.value as ToggleState).enabled)
            6 -> {
                // One-time payments show the one-time payment text, otherwise the add-a-card text.
                val stringResId = if ((stateSource.value as PaymentOptionState).isOneTimePayment) {
                    R.string.one_time_payment
                } else {
                    R.string.add_a_credit_card
                }
                // The emitted value is a resource id, not resolved text.
                collector.emit(stringResId)
            }
            // Any branch outside 0 to 28, negatives included, falls through to the FlagState read
            // at the end.
            7 -> collector.emit((stateSource.value as PaymentOptionState).isSaved)
            8 -> collector.emit((stateSource.value as PaymentOptionState).session)
            // Branches 9 and 10 both emit the same progress field.
            9 -> collector.emit((stateSource.value as ArrivalDetailsState).progress)
            10 -> collector.emit((stateSource.value as ArrivalDetailsState).progress)
            // Each vehicle type becomes its own row model, so the emitted list keeps the source
            // order and size. An empty source emits an empty list.
            11 -> collector.emit((stateSource.value as ArrivalDetailsState).vehicleTypes.map {
                DiscountRowModel(it)
            })
            12 -> collector.emit((stateSource.value as ArrivalDetailsState).vehicleColors.map {
                ItemRowModel(it)
            })
            13 -> collector.emit((stateSource.value as ArrivalDetailsState).vehicleMakes.map {
                OfferRowModel(it)
            })
            // Emits null when no make is selected, rather than skipping the emission.
            14 -> collector.emit((stateSource.value as ArrivalDetailsState).selectedVehicleMake?.name)
            15 -> collector.emit((stateSource.value as ArrivalDetailsState).showVehicleMakeError)
            16 -> collector.emit((stateSource.value as ArrivalDetailsState).slideOffset)
            17 -> collector.emit((stateSource.value as ButtonsState).loadingOne)
            18 -> collector.emit((stateSource.value as ButtonsState).loadingTwo)
            19 -> collector.emit((stateSource.value as ButtonsState).loadingThree)
            20 -> collector.emit((stateSource.value as ButtonsState).loadingFour)
            21 -> collector.emit((stateSource.value as ButtonsState).loadingFive)
            22 -> collector.emit((stateSource.value as ChasePaymentState).initialLoading)
            23 -> collector.emit((stateSource.value as ChasePaymentState).isLoading)
            24 -> collector.emit((stateSource.value as ChasePaymentState).paymentProviderSession)
            25 -> collector.emit((stateSource.value as ChasePaymentState).titleRes)
            26 -> collector.emit((stateSource.value as OrderReadyState).isReady)
            27 -> collector.emit((stateSource.value as OrderReadyState).items)
            28 -> collector.emit((stateSource.value as ItemListState).items)
            else -> collector.emit((stateSource.value as FlagState).isEnabled)
        }
    }
}
