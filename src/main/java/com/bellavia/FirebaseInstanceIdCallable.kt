/*
 * Builds one of two results depending on mode. Mode 0 casts its five arguments and forwards them
 * to ExtensionOwner.dispatch, returning whatever that gives. Any other mode returns a new
 * InstanceIdClient, and first obtains a shared PendingStore: the one still held by
 * PendingStore.instance is reused, otherwise one is created from the app's shared preferences and
 * the given scheduler. Lookup and creation both run under the PendingStore class lock.
 */
package com.bellavia

import android.content.Context
import android.content.SharedPreferences
import com.google.firebase.messaging.FirebaseMessaging
import java.lang.ref.WeakReference
import java.util.concurrent.Callable
import java.util.concurrent.ScheduledThreadPoolExecutor

/**
 * Every constructor argument is typed Any? and gets its real type only from the casts in call, so
 * an argument that does not fit the chosen mode fails there with ClassCastException.
 */
class FirebaseInstanceIdCallable(
    val context: Any?,
    val executor: Any?,
    val messaging: Any?,
    val options: Any?,
    val dispatcher: Any?,
    val mode: Int,
) : Callable<Any?> {
    override fun call(): Any? {
        when (mode) {
            0 -> {
                val owner = context as ExtensionOwner
                val sharedStateType = executor as SharedStateType
                val extensionName = messaging as String
                val data = options as Map<String?, Any?>?
                val events = dispatcher as EventResolver?
                return owner.dispatch(sharedStateType, extensionName, data, events)
            }

            else -> {
                val ctx = context as Context
                val scheduler = executor as ScheduledThreadPoolExecutor
                val fm = messaging as FirebaseMessaging
                val registry = options as MessagingRegistry
                val callState = dispatcher as CallState
                val instance: PendingStore
                synchronized(PendingStore::class.java) {
                    // If the weak reference has been cleared, get returns null and a new store is
                    // built.
                    var store = PendingStore.instance?.get() as PendingStore?
                    if (store == null) {
                        val preferences: SharedPreferences = ctx.getSharedPreferences("com.google.android.gms.appid", 0)
                        val created = PendingStore(preferences, scheduler)
                        // queue is filled under the new store's own lock before the store is
                        // published in instance.
                        synchronized(created) { created.queue = AppConfig2.createQueue(preferences, scheduler) }
                        // Only a weak reference is kept, so the shared store can be collected once
                        // no client holds it.
                        PendingStore.instance = WeakReference(created)
                        store = created
                    }
                    instance = store
                }
                return InstanceIdClient(fm, registry, instance, callState, ctx, scheduler)
            }
        }
    }
}
