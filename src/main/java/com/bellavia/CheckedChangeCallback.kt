package com.bellavia

import android.widget.CompoundButton

/** Receives a binding's checked changes, by the callback's local id. */
interface CheckedChangeCallbackListener {
    fun onCheckedChanged(id: Int, checked: Boolean)
}

/** A switch's checked-change listener that hands the change and its local id to the binding. */
class CheckedChangeCallback(
    @JvmField val listener: CheckedChangeCallbackListener,
    @JvmField val sourceId: Int,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        listener.onCheckedChanged(sourceId, isChecked)
    }
}
