package com.bellavia

/**
 * ConfigFlags' builder: a fresh builder carries every flag false (ConfigFlags.DEFAULT), and
 * [build] copies the three flags into a ConfigFlags.
 */
class FeatureFlags2 {
    @JvmField var flagOne: Boolean = false
    @JvmField var flagTwo: Boolean = false
    @JvmField var flagThree: Boolean = false

    fun build(): ConfigFlags = ConfigFlags(this)
}
