package com.evdedex.infra.managers

import com.evdedex.infra.callbacks.AuthStateSubscription
import com.evdedex.infra.model.Consumer
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps the SDK's consumer of the current session (the one the last authentication produced),
 * if any, and its authentication state, which it tells its subscribers on each change.
 */
class ConsumerManager {

    /** Authentication state of the consumer; NOT_AUTHENTICATED until an authentication starts. */
    enum class AuthState {
        NOT_AUTHENTICATED,
        AUTH_IN_PROGRESS,
        AUTHENTICATED,
        AUTH_FAILED
    }

    private val subscriptions = CopyOnWriteArrayList<AuthStateSubscription>()

    @Volatile
    var activeConsumer: Consumer? = null

    @Volatile
    var authState: AuthState = AuthState.NOT_AUTHENTICATED
        private set

    fun hasActiveConsumer(): Boolean = activeConsumer != null

    fun subscribeToAuthStateChanges(subscription: AuthStateSubscription) {
        subscriptions.addIfAbsent(subscription)
    }

    /** Moves to newState with newConsumer as the active consumer and tells every subscriber. */
    fun updateAuthState(newState: AuthState, newConsumer: Consumer?) {
        val oldState = authState
        val oldConsumer = activeConsumer
        authState = newState
        activeConsumer = newConsumer
        subscriptions.forEach { it.onAuthStateChanged(oldState, newState, oldConsumer, newConsumer) }
    }
}
