package com.bellavia

/** The content category of a remote content scope; its Adobe name is the scope name's second part. */
enum class SettingsRequestKey2 {
    Offers;

    fun getAdobeName(): String = name
}
