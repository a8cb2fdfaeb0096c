/*
 * Resolves one pending shared state. call looks up the manager for the given type and extension
 * name and replaces the entry at the given version with a SET entry that holds data. It then tells
 * the hub that the state was resolved. If the manager is missing, or the entry is absent or no
 * longer pending, call logs a warning and stops without notifying the hub.
 */
package com.bellavia

import java.util.concurrent.Callable
import com.adobe.marketing.mobile.services.Log as AdobeLogger

/**
 * Internal [Callable] for resolving a pending shared state.
 */
internal class PendingSharedStateResolver(
    private val hub: ExtensionOwner,
    private val type: SharedStateType,
    private val extensionName: String,
    private val version: Int,
    private val data: Map<*, *>?
) : Callable<Unit> {
    override fun call() {
        val sharedStateManager = hub.getSharedStateManager(type, extensionName)
        if (sharedStateManager == null) {
            AdobeLogger.warning(
                "MobileCore",
                "EventHub",
                "Resolve pending $type shared state for extension \"$extensionName\" and version" +
                    " $version failed - SharedStateManager is null"
            )
            return
        }

        // Only a state that is still pending for this version may be replaced by the resolved data
        val result: Boolean = synchronized(sharedStateManager) {
            // Holding the manager's lock keeps the check and the replacement together against any
            // other writer that locks the same object.
            val state = sharedStateManager.states[version]
            if (state != null && state.status == StateStatus.PENDING) {
                sharedStateManager.states[version] = StateEntry(version, StateStatus.SET, data)
                true
            } else {
                false
            }
        }
        if (!result) {
            AdobeLogger.warning(
                "MobileCore",
                "EventHub",
                "Resolve pending $type shared state for extension \"$extensionName\" and version" +
                    " $version failed - SharedStateManager failed"
            )
            return
        }
        AdobeLogger.debug(
            "MobileCore",
            "EventHub",
            "Resolved pending $type shared state for \"$extensionName\" and version $version with" +
                " data ${data?.toPrettyString()}"
        )

        // Reached only after a successful replacement, so the hub is never told about a failed
        // resolve.
        hub.onSharedStateResolved(type, extensionName)
    }
}
