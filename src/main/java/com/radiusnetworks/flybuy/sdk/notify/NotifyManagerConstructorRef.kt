package com.radiusnetworks.flybuy.sdk.notify

/**
 * Reference to the NotifyManager constructor, used to create the instance.
 */
internal class NotifyManagerConstructorRef : (Unit) -> NotifyManager {
    /**
     * Takes Unit only to fit the (Unit) -> NotifyManager function type; each call builds a new
     * NotifyManager.
     */
    override operator fun invoke(unit: Unit): NotifyManager = NotifyManager(unit)

    companion object {
        val factory = NotifyManagerConstructorRef()
    }
}
