package com.bellavia

import android.view.View
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.internal.ViewUtils

/**
 * Pads a view by the window insets, on top of the padding it had at first. Kind 1 (a snackbar
 * shown at the top of the window): the top padding grows by the status bar's height, so the
 * snackbar is drawn below it.
 */
class InsetPaddingCallback(val kind: Int) : ViewUtils.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat,
        initialPadding: ViewUtils.RelativePadding,
    ): WindowInsetsCompat {
        val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        view.setPaddingRelative(
            initialPadding.start,
            initialPadding.top + statusBars.top,
            initialPadding.end,
            initialPadding.bottom
        )
        return insets
    }
}
