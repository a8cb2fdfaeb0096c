/*
 * Builds one of three services, chosen by kind, from source.instance and the provider's current
 * value. Every get call builds a new object. Each branch casts both inputs, so a wrong type fails
 * with ClassCastException.
 */
package com.bellavia

import android.content.Context
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

class ServiceFactory4(val source: ListenerDelegate, provider: ObjectSourceHandle, val kind: Int) : ObjectFactory {
    val provider: ObjectSource = provider

    /**
     * Takes provider first and source second, and always uses kind 2.
     */
    constructor(provider: ObjectSourceHandle, source: ListenerDelegate) : this(source, provider, 2)

    override fun get(): Any? = when (kind) {
        0 -> {
            val appContext = source.instance as Context
            val context = provider.get() as CoroutineContext
            // Builds a fresh CoroutineScope from the provided context on each call.
            AnnouncementConverter.create(MultiRoleHelper.instance, HandlerWrapper(DefaultHandler(0)), CoroutineScope(context), VoiceServiceModule_Companion_ProvideAndroidEngineFactory(appContext, 0))
        }
        1 -> {
            val appContext = source.instance as Context
            val value = provider.get() as ContextBoundDependency
            ContextBoundService(appContext, value)
        }
        else -> {
            val dependency = provider.get() as CoroutineBoundDependency
            // Unlike the other kinds, here source supplies a CoroutineContext rather than a
            // Context.
            val coroutineContext = source.instance as CoroutineContext
            CoroutineBoundService(dependency, coroutineContext)
        }
    }
}
