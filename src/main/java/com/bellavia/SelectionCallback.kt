package com.bellavia

/**
 * The pickup-time choice of the checkout's pickup step (CheckoutPickUpState.pickupTimesState): the
 * offered times, the selected and the highlighted one, and whether the times are empty or loading, and
 * whether a time is missing where one is required.
 * It starts with no times.
 */
data class SelectionCallback(
    val times: List<SelectedTime> = emptyList(),
    val selectedTime: SelectedTime? = null,
    val isEmpty: Boolean = true,
    val highlighted: SelectedTime? = null,
    val isLoading: Boolean = false,
    val hasError: Boolean = false,
)
