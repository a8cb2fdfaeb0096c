package com.bellavia

/**
 * The receiver of DefinitionFactory kinds 20 to 23: each kind hands the nullable Int it is given
 * to one of these setters.
 */
interface ValueReceiver {
    fun applyValue(value: Int?)
    fun setValue(value: Int?)
    fun withValue(value: Int?)
    fun forValue(value: Int?)
}
