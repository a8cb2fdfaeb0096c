package com.bellavia

/**
 * Loads the signed-in customer's stored profile: a success carrying it, or an ApiError
 * (NO_PROFILE) when none is stored. PaymentService implements it; callers call invoke or execute.
 */
interface ProfileLoader {
    suspend operator fun invoke(unit: Unit): Any

    suspend fun execute(unit: Unit): Any = invoke(unit)
}
