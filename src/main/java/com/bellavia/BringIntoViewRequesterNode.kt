package com.bellavia

/**
 * Modifier node for bringing into view request.
 *
 * This node is used to track and manage bring into view requests.
 */
internal class BringIntoViewRequesterNode : yo9() {
    var requester: bp1? = null

    override fun G0(): Boolean = false

    /**
     * Unregisters before registering, so the node is never in the requester's list twice when it
     * attaches again.
     */
    override fun J0() {
        val current = requester
        if (current != null) {
            current.a.k(this)
        }
        if (current != null) {
            current.a.b(this)
        }
        requester = current
    }

    /**
     * Detaching only unregisters; requester is kept so a later attach can register again.
     */
    override fun K0() {
        val current = requester
        if (current != null) {
            current.a.k(this)
        }
    }
}
