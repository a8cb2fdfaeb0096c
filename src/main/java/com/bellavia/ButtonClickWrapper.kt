package com.bellavia

import android.view.View
import com.bellavia.ordering.ui.view.ChipotleButtonV2

/**
 * ChipotleButtonV2's click listener around the one set on it: a tap reaches that listener only
 * while the button is neither loading nor disabled.
 */
class ButtonClickWrapper(
    private val button: ChipotleButtonV2,
    private val listener: View.OnClickListener?,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (!button.isLoading && !button.disabled) {
            listener?.onClick(view)
        }
    }
}
