package com.bellavia

/**
 * State shared by the screen that is showing; BaseFragment clears it when a screen is destroyed.
 * (BaseFragment imports it as SharedStateHolder; com.bellavia.SharedStateHolder is another class,
 * the analytics SDK's shared-state holder.)
 */
object ScreenSharedState {
    @JvmField
    var current: Any? = null
}
