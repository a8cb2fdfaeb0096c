package com.bellavia

/** A user's two consent flags as the consent store keeps them (UserAccount's optOut and optIn). */
data class Toggles(val optOut: Toggle, val optIn: Toggle)

/** One consent flag. */
data class Toggle(val enabled: Boolean)
