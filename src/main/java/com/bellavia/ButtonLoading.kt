package com.bellavia

import android.view.View
import com.bellavia.ordering.ui.view.ChipotleButtonV2
import kotlinx.coroutines.delay

/**
 * SuspendSteps' case 10: the tapped [view], a ChipotleButtonV2, shows its loading state
 * for a fixed 2000 ms regardless of any work being done.
 */
suspend fun showButtonLoading(view: View) {
    val button = view as ChipotleButtonV2
    button.setLoading(true)
    delay(2000L)
    button.setLoading(false)
}
