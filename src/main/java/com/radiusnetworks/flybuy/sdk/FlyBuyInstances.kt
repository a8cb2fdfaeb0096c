/*
 * Keeps a registry of FlyBuyInstance objects keyed by app authorization id, with a primary key and
 * an optional secondary key. configure must run before any primary lookup, because primaryKey is
 * lateinit and reading it earlier throws. Lookups and configuration synchronize on the map itself.
 */
package com.radiusnetworks.flybuy.sdk

import android.content.Context

import com.radiusnetworks.flybuy.sdk.exceptions.FlyBuyRuntimeException

object FlyBuyInstances {
    private val instances = mutableMapOf<String, FlyBuyInstance>()

    private lateinit var primaryKey: String
    private var secondaryKey: String? = null

    fun getPrimaryInstance (): FlyBuyInstance {
        return getInstance(primaryKey)
    }

    fun getInstance (instanceKey: String? = null): FlyBuyInstance {
        synchronized(instances) {
            val key =
                instanceKey ?: primaryKey

            return instances[key]
                ?: throw FlyBuyRuntimeException("Unable to access instance. Check your configuration.")
        }
    }

    fun configure (context: Context, configOptions: ConfigOptions) {
        synchronized(instances) {
            // Each call moves the primary key, but an existing instance for that id is reused as
            // is, so new token keys or base URLs for a known id are not applied.
            primaryKey = configOptions.appAuthId

            if (instances[configOptions.appAuthId] == null) {
                instances[configOptions.appAuthId] = FlyBuyInstance(
                    context = context,
                    appTokenKey = configOptions.appTokenKey,
                    baseUrl = configOptions.baseUrl,
                    cacheDir = context.cacheDir
                )
            }

            // Both secondary values must be non-null. If either is missing, any earlier secondary
            // key stays in place.
            if (configOptions.secondaryAppTokenKey != null && configOptions.secondaryAppAuthId != null) {
                secondaryKey = configOptions.secondaryAppAuthId

                if (instances[configOptions.secondaryAppAuthId] == null) {
                    instances[configOptions.secondaryAppAuthId] = FlyBuyInstance(
                        context = context,
                        appTokenKey = configOptions.secondaryAppTokenKey,
                        baseUrl = configOptions.baseUrl,
                        cacheDir = context.cacheDir
                    )
                }
            }
        }
    }

    fun getSecondaryInstance (): FlyBuyInstance? {
        if (secondaryKey != null) {
            return getInstance(secondaryKey!!)
        }

        return null
    }
}
