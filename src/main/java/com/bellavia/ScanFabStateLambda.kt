/*
 * Handles values collected for ScanFabMainFragment, split by mode. Mode 0 treats the value as a
 * ScanFabState and only for University sets the bound root view's background to the university
 * scan drawable; other states change nothing. Any other mode passes the value to
 * setProgressVisible.
 */
package com.bellavia

import com.bellavia.ordering.R
import com.bellavia.ordering.ui.fragment.scanfab.ScanFabMainFragment

class ScanFabStateLambda(
    val mode: Int,
    val fragment: ScanFabMainFragment,
) : suspend (Any?) -> Unit {
    var value: Any? = null
    override suspend fun invoke(value: Any?): Unit {
        this.value = value
        if (mode == 0) {
            when (value as ScanFabState) {
                ScanFabState.University -> {
                    val requestCode = ScanFabMainFragment.requestCode
                    // checkNotNull throws IllegalStateException if the fragment's binding is null.
                    val binding = checkNotNull(fragment.binding) as FragmentBinding
                    binding.root.setBackground(ArrayUtils.getDrawable(fragment.requireContext(), R.drawable.bg_scan_university))
                }

                else -> Unit
            }
        } else {
            val booleanValue = value as Boolean?
            fragment.setProgressVisible(booleanValue)
        }
    }
}
