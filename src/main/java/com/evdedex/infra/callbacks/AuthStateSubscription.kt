package com.evdedex.infra.callbacks

import com.evdedex.infra.managers.ConsumerManager
import com.evdedex.infra.model.Consumer

/** Told each change of the consumer's authentication state, with the consumers before and after. */
interface AuthStateSubscription {
    fun onAuthStateChanged(
        oldState: ConsumerManager.AuthState,
        newState: ConsumerManager.AuthState,
        oldConsumer: Consumer?,
        newConsumer: Consumer?
    )
}
