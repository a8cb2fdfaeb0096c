/*
 * Feeds values from one flow into a scan-FAB fragment, acting by the kind fixed at construction:
 * kind 0 casts each value to a Bundle and passes it to the fragment's view model, and any other
 * kind casts it to display state and renders it into the binding's compose view.
 */
package com.bellavia

import android.os.Bundle
import androidx.compose.runtime.internal.composableLambdaInstance
import com.bellavia.ordering.ui.fragment.scanfab.ScanFabMainFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector adapter for ScanFabMainFragment.
 */
class ScanFabCollector(
    val fragment: ScanFabMainFragment,
    val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> fragment.viewModel.handleResult(value as Bundle)
            else -> {
                val state = value as ScanFabDisplayState
                val fragBinding = fragment.binding!!
                with(fragBinding as FragmentBinding) {
                    composeView.setContent(
                        composableLambdaInstance(
                            1031979942, true,
                            ScanFabComposeLambda(fragment, state, 1)
                        )
                    )
                }
            }
        }
    }
}
