/*
 * Runs a registered action on a coroutine and returns its result. runAction packs the runner's
 * name, value, extras and source into an ActionArgs, then uses findAction to check whether the
 * chosen action wants the main thread. It launches SuspendCaseLambda on a main-dispatcher scope in
 * that case, or on the runner's own scope otherwise, and awaits the job. The runner's fields must
 * be set before runAction is called.
 */
package com.bellavia

import kotlinx.coroutines.CoroutineScope as CoroutineScopeHandle
import kotlinx.coroutines.Dispatchers
import android.os.Bundle

import com.urbanairship.Airship
import com.urbanairship.actions.ActionValue

import java.util.LinkedHashMap
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.CoroutineScope

class ActionRunner3 {
    var actionName: String? = null
    var actionValue: ActionValue? = null
    var extras: Bundle? = null
    var scope: CoroutineScopeHandle? = null
    var actionSource: ActionSituation? = null

    companion object {
        @JvmStatic
        suspend fun runAction(runner: ActionRunner3): ActionRunResult {
            // With extras null a new Bundle is used; otherwise the caller's Bundle is written
            // into, so the name key stays in it afterwards.
            val bundle = runner.extras ?: Bundle()
            val name = runner.actionName
            if (name != null) {
                bundle.putString("com.urbanairship.REGISTRY_ACTION_NAME", name)
            }

            val pcSource = runner.actionSource
            // A null actionValue becomes an ActionValue wrapping null, so ActionArgs always
            // receives a value.
            val value = runner.actionValue ?: ActionValue(null)
            val contextValue = ActionArgs(pcSource, value, bundle)

            var runOnMainThread = false

            if (name != null) {
                // An override registered for pcSource wins over the entry's default action. A null
                // name or a missing entry leaves the action off the main thread.
                runner.findAction(name)?.let { registryEntry ->
                    val actionObj = registryEntry.situationOverrides.get(pcSource) as RegisteredAction?
                        ?: registryEntry.defaultAction
                    runOnMainThread = actionObj.shouldRunOnMainThread()
                }
            }

            // Actions that must run on the main thread get a scope on the main dispatcher.
            val targetScope = if (runOnMainThread) {
                CoroutineScope(Dispatchers.Main)
            } else {
                runner.scope
            }

            val job = CoroutineLauncher.launchAsync(
                targetScope,
                null,
                SuspendCaseLambda(4, runner, contextValue, null),
                3
            )

            val jobResult = job.await()
            // The cast requires the job to finish with an ActionResultValue; any other type throws
            // ClassCastException.
            return ActionRunResult(contextValue, jobResult as ActionResultValue)
        }
    }

    fun findAction(name: String): RegistryEntry? {
        // Returns null without reading the registry when Airship.i() is false.
        if (!Airship.i()) {
            return null
        }

        val registry = Airship.k().b

        var entry: RegistryEntry? = null
        // An empty name skips the lookup and yields null.
        if (name.isNotEmpty()) {
            // The map read happens under the registry's lock, and finally releases it even if a
            // cast throws.
            val lock = registry.lock as ReentrantLock
            lock.lock()
            try {
                val lazyEntry = (registry.entries as LinkedHashMap<*, *>)[name] as LazyRegistryEntry?
                if (lazyEntry != null) {
                    entry = lazyEntry.entry.value as RegistryEntry?
                }
            } finally {
                lock.unlock()
            }
        }

        return entry
    }
}
