package com.bellavia

/** The screen section of a remote content scope; its Adobe name is the first part of the scope name. */
enum class SettingsRequestKey {
    Home;

    fun getAdobeName(): String = name
}
