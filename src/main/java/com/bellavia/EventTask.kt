/*
 * Callable that runs one of two jobs chosen by kind. For kind 0, it passes a RumRawEvent to a
 * DatadogRumMonitor under a lock and returns a value taken from the monitor's scope chain. For any
 * other kind, it records a pending shared state for an extension owner in a hub and returns a
 * PendingStateResolver, or null if that fails. Receiver and arguments are untyped and cast per
 * branch, so arguments that don't match kind throw ClassCastException.
 */
package com.bellavia

import com.datadog.android.rum.internal.domain.scope.RumRawEvent
import com.datadog.android.rum.internal.monitor.DatadogRumMonitor
import java.util.concurrent.Callable
import com.adobe.marketing.mobile.services.Log as AdobeLogger

internal class EventTask(
  val receiver: Any?,
  val arg1: Any?,
  val arg2: Any?,
  val arg3: Any?,
  val kind: Int,
) : Callable<Any?> {

  override fun call(): Any? {
    when (kind) {
      0 -> {
        val monitor = receiver as DatadogRumMonitor
        val event = arg1 as RumRawEvent
        val datadogContext = arg2 as RumEventContext
        @Suppress("UNCHECKED_CAST")
        val eventWriteScope = arg3 as Function1<Any?, Any?>

        // DatadogRumMonitor.x runs while holding the lock on monitor.g.
        synchronized(monitor.g) {
          DatadogRumMonitor.x(monitor, event, datadogContext, eventWriteScope)
        }
        monitor.c_2.postDelayed(monitor.h, DatadogRumMonitor.k)
        // Returns d() from the deepest scope present: the active scope's child, then the active
        // scope itself, and otherwise rootScope.r.
        val rootScope = monitor.g
        val activeScope = rootScope.e()
        if (activeScope != null) {
          val childScope = activeScope.e()
          if (childScope != null) {
            return childScope.d()
          }
        }
        return if (activeScope != null) activeScope.d() else rootScope.r
      }
      else -> {
        val hub = receiver as ExtensionOwner
        val type = arg1 as SharedStateType
        val stateOwner = arg2 as String
        val extensionApi = arg3 as HubEvent
        // With no manager for this type and owner, a warning is logged and null is returned
        // without creating any state.
        val pendingState = hub.getSharedStateManager(type, stateOwner) ?: run {
          AdobeLogger.warning(
            "MobileCore",
            "EventHub",
            "Create pending $type shared state for extension \"$stateOwner\" for event " +
              "${extensionApi.id} failed - SharedStateManager is null",
          )
          return null
        }
        val nextState = hub.getVersion(pendingState, extensionApi)
        // The version and the new snapshot are written while locked on the manager. The snapshot
        // is marked PENDING and carries the value that resolve returns for Int.MAX_VALUE.
        val added = synchronized(pendingState) {
          pendingState.setState(
            nextState,
            StateSnapshot(nextState, StateStatus.PENDING, pendingState.resolve(Int.MAX_VALUE).value),
          )
        }
        // If setState reports failure, a warning is logged and null is returned.
        if (!added) {
          AdobeLogger.warning(
            "MobileCore",
            "EventHub",
            "Create pending $type shared state for extension \"$stateOwner\" for event " +
              "${extensionApi.id} failed - SharedStateManager failed",
          )
          return null
        }
        AdobeLogger.debug(
          "MobileCore",
          "EventHub",
          "Created pending $type shared state for extension \"$stateOwner\" with version $nextState",
        )
        // The resolver is built from the same hub, type, owner and version that the pending state
        // was created with.
        return PendingStateResolver(hub, type, stateOwner, nextState)
      }
    }
  }
}
