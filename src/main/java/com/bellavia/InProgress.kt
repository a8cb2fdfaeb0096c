/*
 * Wraps a LatestEvent as a ResponseUtils subtype whose equality, hash and text depend on
 * latestEvent alone.
 */
package com.bellavia

class InProgress(
    val latestEvent: LatestEvent
) : ResponseUtils() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares the exact class, so a subclass never equals an InProgress.
        if (other == null || other.javaClass != InProgress::class.java) return false
        return latestEvent == (other as InProgress).latestEvent
    }

    override fun hashCode(): Int = latestEvent.hashCode() - 31

    override fun toString(): String = "InProgress(latestEvent=$latestEvent, direction=-1)"
}
