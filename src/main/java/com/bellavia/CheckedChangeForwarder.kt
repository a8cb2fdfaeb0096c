/*
 * Forwards a CompoundButton's checked-state change by kind. Kind 0 goes through the Chip target
 * and is skipped when nothing is set there; any other kind calls the item's switch listener with
 * the item and the new state.
 */
package com.bellavia

import android.widget.CompoundButton
import com.google.android.material.chip.Chip

class CheckedChangeForwarder(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                val chip = target as Chip
                chip.i?.onCheckedChanged(buttonView, isChecked)
            }
            else -> {
                val item = target as CheckedListenerImpl
                val listener = item.listener as OnSwitchChangeListener
                listener.onChanged(item.item, isChecked)
            }
        }
    }
}
