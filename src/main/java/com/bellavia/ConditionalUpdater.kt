/*
 * Forwards a consumer replacement to the target only while the owner's pending request is still
 * this updater.
 */
package com.bellavia

class ConditionalUpdater(
    val owner: ReferenceHolder,
    val target: TargetUpdater
) {

    fun replaceIfCurrent(oldValue: EventConsumer, newValue: EventConsumer) {
        if (owner.pendingRequest.get() == this) {
            target.update(oldValue, newValue)
        }
    }
}
