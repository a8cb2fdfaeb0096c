/*
 * Base for writing settings to an OutputSink. applySettings does nothing unless overridden, and
 * DEFAULT is one shared instance.
 */
package com.bellavia

import java.io.IOException

abstract class SettingsSerializer {

    @Throws(IOException::class)
    abstract fun writeTo(sink: OutputSink)

    open fun applySettings(peer: PeerConnection?, settings: IndexedIntArray) {
    }

    companion object {
        @JvmField
        val DEFAULT: DefaultSettingsSerializer = DefaultSettingsSerializer()
    }
}
