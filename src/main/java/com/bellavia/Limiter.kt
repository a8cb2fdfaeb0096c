package com.bellavia

/**
 * The contextual bag redemption value (OrderAndMenuInfo.contextualBagRedemptionValue): the value of
 * the bag reward redeemed in the current context, held in memory for the app's run. Built with no
 * dependencies (DependencyFactory2 case 2); OrderDao reads it as its price step.
 */
class Limiter : UseCase<Unit, ApiResult<Int?>>() {

    companion object {
        /** The value last set; null until one is set, which OrderDao reads as zero. */
        @Volatile
        @JvmStatic
        var value: Int? = null
    }

    suspend fun fetch(params: Unit): ApiResult<Int?> = execute(params)

    override suspend fun execute(params: Unit): ApiResult<Int?> = ApiSuccess(value)
}
