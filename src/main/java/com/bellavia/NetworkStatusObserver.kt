/*
 * Observer callback whose notified value must be a Boolean, because the cast fails on null or on
 * any other type. On false, when the performance-metrics flag is on, a shared PerformanceTracker
 * is created on first use and its trace entries are read before the state-machine work.
 */
package com.bellavia

import java.util.Observable
import java.util.Observer
import kotlinx.coroutines.Dispatchers

/**
 * Reacts to network availability changes: notifies the presenter when the network is available,
 * otherwise moves the network state machine into its network-down sleep state.
 */

class NetworkStatusObserver(private val presenter: StateHolder2) : Observer {
    override fun update(source: Observable?, status: Any?) {
        presenter.run {
            if (status as Boolean) {
                onNetworkAvailable()
            } else {
                if (FeatureFlag.PerformanceMetricsFlag.enabled) {
                    if (PerformanceTracker.instance == null) {
                        DispatcherProvider.dispatcher
                        // The tracker is created only when none exists yet, and later calls reuse
                        // the same instance.
                        PerformanceTracker.instance =
                            PerformanceTracker(Dispatchers.IO, TrackerLambda(0))
                    }
                    val tracker = PerformanceTracker.instance!!
                    for (entry in (tracker.traces as LinkedHashMap<*, *>).values) {
                        (entry as TraceEntry).metrics
                    }
                }
                // providerAdapter must be an AdapterHolder whose adapter is a NetworkStateMachine,
                // or these casts throw.
                val stateMachine = (providerAdapter as AdapterHolder).adapter as NetworkStateMachine
                // The machine is reset before the transition, so the network-down sleep event is
                // applied after a reset.
                stateMachine.reset()
                stateMachine.transition(StateEvent(NetworkState.SLEEP_NETWORKDOWN, 0))
            }
        }
    }
}
