package com.evdedex.infra.managers

import com.evdedex.infra.model.Consumer

/**
 * Keeps the SDK's consumer of the current session (the one the last authentication produced),
 * if any.
 */
class ConsumerManager {

    @Volatile
    var activeConsumer: Consumer? = null

    fun hasActiveConsumer(): Boolean = activeConsumer != null
}
