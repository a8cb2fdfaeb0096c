/*
 * Merges two resources into one value chosen by caseIndex: a state object, a pair or triple from
 * ResultPairing, or a Boolean that is true only when the session is known invalid and the
 * profile's student status equals "active", ignoring case.
 */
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
            // A true flag in result2 wins, so (null, true) gives EnabledState, while (null, false)
            // gives EmptyState.
            0 ->
                if (result2.getOrDefault(false) as Boolean) EnabledState
                else if (result1.getOrNull() == null) EmptyState else LoadedState

            1, 2 -> ResultPairing.pair(result1, result2)
            3 -> ResultPairing.triple(result1, result2)
            else ->
                (result2.getOrNull() as ApiService?)?.isSessionValid() == false &&
                    (result1.getOrNull() as Profile?)?.student?.studentStatus
                        .equals("active", ignoreCase = true)
        }
}
