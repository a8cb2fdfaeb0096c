package com.evdedex.infra.analytics

/** One property of an analytics event: its name and value (null: not known). */
data class EventProperty(val name: String, val value: Any?)
