package com.bellavia

class ActionListener(
    val mode: Int,
    val action: () -> Unit
) :
    EventListener {
    override fun onEvent(holder: LinkAnnotationHolder) {
        // Both branches run the same action, so mode never changes what an event does.
        when (this.mode) {
            0 -> action()
            else -> action()
        }
    }
}
