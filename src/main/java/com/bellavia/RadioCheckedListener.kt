/*
 * Sends a radio option's key to its group's listener when the button becomes checked; unchecking
 * sends nothing.
 */
package com.bellavia

import android.widget.CompoundButton
import com.bellavia.ordering.ui.view.ChipotleRadioGroup

class RadioCheckedListener(
    val group: ChipotleRadioGroup,
    val option: RadioOption,
    val index: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Both branches behave the same way, so index never changes the result, and a null
        // listener sends nothing.
        when (index) {
            0 -> if (isChecked) group.listener?.onMessage(option.key)
            else -> if (isChecked) group.listener?.onMessage(option.key)
        }
    }

}
