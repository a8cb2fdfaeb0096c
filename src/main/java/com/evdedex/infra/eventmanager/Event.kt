package com.evdedex.infra.eventmanager

/** The events the SDK reports to the event manager, by the name it sends as "eventType". */
enum class Event(private val eventName: String) {
    CONVERSATION("conversation");

    fun getEventName(): String = eventName
}
