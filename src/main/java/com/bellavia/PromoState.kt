package com.bellavia

/**
 * The offer code form's state (OfferCodeViewModel): loading, the inline error flag, the entered
 * code and why it was refused.
 */
data class PromoState(
    val isLoading: Boolean,
    val isError: Boolean,
    val code: String,
    val errorType: PromoErrorType?
) {
    fun withLoading(isLoading: Boolean): PromoState = copy(isLoading = isLoading)
}
