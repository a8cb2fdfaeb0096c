package com.bellavia

/**
 * CombineResultsLambda's pairing cases: two results joined into a Pair (cases 1 and 2),
 * then a Pair result and a third joined into a Triple (case 3). A failure is passed on as it is.
 */
object ResultPairing {
    /** Both successes give their data as a pair; otherwise the first failure. */
    fun pair(result1: BaseResource, result2: BaseResource): BaseResource = ResponseUtils.zip(result1, result2)

    /** A successful pair and a second success give a success of the triple; otherwise the first failure. */
    fun triple(result1: BaseResource, result2: BaseResource): BaseResource {
        if (result1 !is ApiSuccess<*>) return result1
        if (result2 !is ApiSuccess<*>) return result2
        // A successful result1 must hold a Pair, otherwise this cast throws.
        val (first, second) = result1.value as Pair<*, *>
        return ApiSuccess(Triple(first, second, result2.value))
    }
}
