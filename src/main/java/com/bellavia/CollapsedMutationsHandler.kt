/*
 * Handles a collapsed list of mutations in one of two ways, chosen by kind. Kind 0 queues the list
 * on an ItemFeedDelegate and requests an update. Any other kind adds one operation to a
 * ContactComponent's pending operations and schedules it. In both cases the list is dropped with a
 * warning when tag edits are not allowed, and an empty list is dropped without a warning.
 */
package com.bellavia

import com.urbanairship.UALog

class CollapsedMutationsHandler(val target: SdkComponent, timeSource: TimeSource, val kind: Int) : MutationsEditor(timeSource) {
    override fun onMutationsCollapsed(list: List<*>) {
        when (kind) {
            0 -> {
                // kind decides the cast, so a target of the other type throws ClassCastException
                // here; INITIAL_KIND is 0 and selects this branch.
                val self = target as ItemFeedDelegate
                if (!self.featureManager.isEnabled(Feature.TAG_EDITS)) {
                    UALog.w(null, NavigateAction(25))
                    return
                }
                if (!list.isEmpty()) {
                    ChannelUpdates.enqueue(self.updateQueue, null, list, null, 13)
                    self.requestUpdate()
                }
                return
            }
            else -> {
                val self = target as ContactComponent
                if (!ReadyGate.allowsTagEdits(self.featureManager)) {
                    UALog.w("Contact - Ignoring tag edits while contacts and/or tags and attributes are disabled.")
                    return
                }
                if (!list.isEmpty()) {
                    val s = ConstantsKt(null, list, null, 5)
                    self.pendingOperations.add(s)
                    self.updateScheduler.schedule()
                }
                return
            }
        }
    }

    companion object {
        const val INITIAL_KIND = 0
    }
}
