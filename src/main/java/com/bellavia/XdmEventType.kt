package com.bellavia

/**
 * The kind of XDM experience event the Adobe tracker sends; [eventType] is the XDM eventType the
 * event carries unless the event's configurer sets another one.
 */
sealed interface XdmEventType {
    val eventType: String
}

/** A user action (a tap, a change) in one section of the app. */
object CommonActionEventType : XdmEventType {
    override val eventType: String = "web.webinteraction.linkClicks"
}

/** A screen (state) the user reached. */
object StateEventType : XdmEventType {
    override val eventType: String = "web.webpagedetails.pageViews"
}

/** Events reported by area of the app rather than by section. */
enum class XdmEventCategory(override val eventType: String) : XdmEventType {
    ACCOUNT("account"),
    COMMERCE("commerce"),
    LOCATION("location"),
    MENU("menu"),
    PROFILE("profile"),
    SESSION("session"),
}
