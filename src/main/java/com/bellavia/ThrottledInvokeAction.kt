/*
 * Debounces back navigation through a shared timestamp holder. Example: if the last accepted tap
 * was at 1000 ms, a tap at 1300 is dropped, while a tap at 1400 navigates and becomes the new
 * timestamp.
 */
package com.bellavia

import com.bellavia.ordering.ui.fragment.chipotleu.landing.ChipotleULandingPageFragment
import kotlin.jvm.internal.Ref

class ThrottledInvokeAction(
    val lastClickTime: Ref.LongRef,
    val fragment: ChipotleULandingPageFragment
) : () -> Any? {

    override fun invoke(): Any? {
        val currentTimeMillis = System.currentTimeMillis()
        val longRef = lastClickTime
        // Ignore repeated taps within 400 ms.
        if (currentTimeMillis - longRef.element >= 400L) {
            longRef.element = currentTimeMillis
            TabNavigation.navigateBack(fragment.viewModel)
        }
        return Unit
    }
}
