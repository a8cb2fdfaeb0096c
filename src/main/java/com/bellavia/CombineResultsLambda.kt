package com.bellavia

import com.bellavia.data.network.model.customer.Profile

class CombineResultsLambda(
    private val caseIndex: Int,
) {
    suspend operator fun invoke(
        result1: BaseResource,
        result2: BaseResource,
    ): Any =
        when (caseIndex) {
            0 ->
                if (result2.getOrDefault(false) as Boolean) EnabledState
                else if (result1.getOrNull() == null) EmptyState else LoadedState

            1, 2 -> mergeList(result1, result2)
            3 -> pairResults(result1, result2)
            else ->
                (result2.getOrNull() as ApiService?)?.isSessionValid() == false &&
                    (result1.getOrNull() as Profile?)?.student?.studentStatus
                        .equals("active", ignoreCase = true)
        }

    private fun pairResults(
        result1: BaseResource,
        result2: BaseResource,
    ): BaseResource {
        // A successful pair and a second success give a success of the triple;
        // otherwise the first failure is returned as it is
        return (when (result1) {
            is ApiSuccess<*> -> {
                // A successful result1 must hold a Pair, otherwise this cast throws.
                val (first, second) = result1.value as Pair<*, *>
                when (result2) {
                    is ApiSuccess<*> ->
                        ApiSuccess(
                            Triple(
                                first,
                                second,
                                result2.value,
                            )
                        )

                    is Failure -> result2
                }
            }

            is Failure -> result1
        }) as BaseResource
    }
}
