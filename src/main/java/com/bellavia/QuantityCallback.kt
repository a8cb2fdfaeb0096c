package com.bellavia

/**
 * A meal-builder selection's decrement or increment listener (ChipotleMenuBuilderSelection's
 * setOnDecrement/setOnIncrement); its quantity buttons' clicks run it.
 */
fun interface QuantityCallback {
    fun invokeCallback()
}
