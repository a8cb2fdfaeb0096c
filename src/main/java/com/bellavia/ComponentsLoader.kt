/*
 * Collects a flow of optional values and hands each one to a handler built for the fragment, and
 * that handler runs in one of two modes.
 */
package com.bellavia

import com.bellavia.ordering.ui.fragment.developer.components.ComponentsFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.Flow as DataFlow

class ComponentsLoader(
    private val variant: Int,
    private val flow: DataFlow<Any?>,
    private val fragment: ComponentsFragment,
) {
    suspend fun load() {
        // Any variant other than zero becomes mode 1, so variant 5 and variant 1 behave the same.
        val lambda = ComponentsFragmentLambda(if (variant == 0) 0 else 1, fragment, null)
        flow.collectLatest(lambda as suspend (Any?) -> Unit)
    }
}
