package com.bellavia

/** A binding that takes a string event (a tapped choice's id) from its callbacks; sourceId tells them apart. */
interface StringListener {
    fun onStringEvent(position: Int, value: String?)
}

/** The customization strip's generated callback: the tapped option's id goes to [listener] with [sourceId]. */
class CheckedListenerImpl(
    @JvmField val listener: StringListener,
    @JvmField val sourceId: Int,
) : OnCustomizationSelectListener {
    override fun onSelect(option: CustomizationOption) {
        listener.onStringEvent(sourceId, option.id)
    }
}
