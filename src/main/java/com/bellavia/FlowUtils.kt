package com.bellavia

/**
 * The order errors that the app raises itself, with no server response behind them: no stored
 * order (or a fetched order that came back empty), no active order to refresh, no time slot at
 * the newly chosen restaurant, and an order that may not be submitted.
 */
object FlowUtils {
    /** A request the current order cannot take (a whole history order copied into a group order). */
    @JvmField
    val ERROR: ErrorCause = LocalOrderError("error")

    @JvmField
    val orderNotFound: ErrorCause = LocalOrderError("orderNotFound")

    /** The meal chosen for a change is not in the current order. */
    @JvmField
    val mealNotFound: ErrorCause = LocalOrderError("mealNotFound")

    /** A fetched group order that has no group order id (SubmitOrderUseCase). */
    @JvmField
    val missingIdError: ErrorCause = LocalOrderError("missingIdError")

    @JvmField
    val noActiveOrder: ErrorCause = LocalOrderError("noActiveOrder")

    @JvmField
    val missingTimeSlot: ErrorCause = LocalOrderError("missingTimeSlot")

    @JvmField
    val notEligible: ErrorCause = LocalOrderError("notEligible")

    /** A joined group order whose restaurant could not be loaded. */
    @JvmField
    val MISSING_RESTAURANT: ErrorCause = LocalOrderError("missingRestaurant")
}

/** One of [FlowUtils]' errors, named by [reason]. */
data class LocalOrderError(val reason: String) : ErrorCause()
