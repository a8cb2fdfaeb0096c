package com.bellavia

/** An event of the [EventHub] carrying one flag. */
data class ValueEvent(val value: Boolean)
