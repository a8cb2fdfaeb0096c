/*
 * Runs a PersonalAndPreferencesLambda, built from the fragment and mode, on each value of the
 * flow. collectLatest cancels that run when a newer value arrives, and invoke suspends until the
 * flow ends.
 */
package com.bellavia

import kotlinx.coroutines.flow.collectLatest
import com.bellavia.ordering.ui.fragment.personal.PersonalAndPreferencesFragment
import kotlinx.coroutines.flow.Flow as DataFlow
import com.bellavia.PersonalAndPreferencesLambda

class PersonalPreferencesCollector(
    val scope: DataFlow<Any?>,
    val fragment: PersonalAndPreferencesFragment,
    val mode: Int,
) {
    suspend operator fun invoke() {
        val collector = PersonalAndPreferencesLambda(null, fragment, mode)
        @Suppress("UNCHECKED_CAST")
        scope.collectLatest(collector as suspend (Any?) -> Unit)
    }
}
