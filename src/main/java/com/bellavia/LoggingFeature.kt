package com.bellavia

enum class LoggingFeature(val default: Boolean = false): Named {
    ADOBE_LOGGING;

    override fun getName(): String = name

    companion object {
        /** Map containing all entries defined in this enum initialized to their default values */
        val DEFAULTS = entries.associateWithTo(mutableMapOf()) { it.default }
    }
}
