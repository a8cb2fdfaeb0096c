/*
 * Adapts a BackPressedCallback to BackNavigationCallback by forwarding each back callback to
 * backHandler. Gesture events are wrapped in BackEventCompat on the way.
 */
package com.bellavia

class BackCallbackAdapter(
    val backHandler: BackPressedCallback,
    backHandlerKey: BackHandlerKey
) : BackNavigationCallback(backHandlerKey, backHandler.isEnabled) {
    @JvmField
    var enabled = true

    override fun onBackCancelled() {
        backHandler.handleOnBackCancelled()
    }

    override fun onBackPressed() {
        backHandler.handleOnBackPressed()
    }

    override fun onBackProgressed(backEvent: BackGestureEvent) {
        backHandler.handleOnBackProgressed(BackEventCompat(backEvent))
    }

    override fun onBackStarted(backEvent: BackGestureEvent) {
        backHandler.handleOnBackStarted(BackEventCompat(backEvent))
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        // Stays enabled only when both this flag and backHandler.isEnabled are true; for example,
        // setEnabled(true) with a disabled handler still passes false.
        setCallbackEnabled(enabled && backHandler.isEnabled)
    }

}
