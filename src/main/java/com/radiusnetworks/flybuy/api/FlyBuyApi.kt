/*
 * Keeps one FlyBuyApiInstance per app token prefix, which is the text before the first dot, and
 * treats the first prefix ever created as the primary instance.
 */
package com.radiusnetworks.flybuy.api

import androidx.annotation.Keep

import com.radiusnetworks.flybuy.sdk.exceptions.FlyBuyInitializationException
import com.radiusnetworks.flybuy.sdk.exceptions.FlyBuyRuntimeException

import java.io.File

@Keep
object FlyBuyApi {
    private val apiMap = mutableMapOf<String, FlyBuyApiInstance>()
    private var primaryKey = ""

    /**
     * For example, "abc.xyz" is stored under "abc" and returns "abc". A later create with
     * "abc.other" also returns "abc" but reuses the stored instance, ignoring its baseUrl and
     * cacheDir.
     */
    fun create(appTokenKey: String, baseUrl: String?, cacheDir: File): String {
        if (!appTokenKey.contains(".")) {
            throw FlyBuyRuntimeException("Invalid App Token Key")
        }
        val tentativePrimary = appTokenKey.substringBefore(".")

        synchronized(apiMap) {
            val instance = apiMap.getOrElse(tentativePrimary) {
                // This runs only on the first creation, so later tokens never replace the primary.
                if (primaryKey.isEmpty()) {
                    primaryKey = tentativePrimary
                }
                val newInstance = FlyBuyApiInstance(appTokenKey, baseUrl, cacheDir)
                apiMap[tentativePrimary] = newInstance
                newInstance
            }
        }
        return tentativePrimary
    }

    /**
     * Throws FlyBuyInitializationException if create has not stored this key.
     */
    fun get(appAuthId: String): FlyBuyApiInstance {
        val instance = apiMap[appAuthId]
        instance ?: throw FlyBuyInitializationException(this::class.java.simpleName)
        return instance
    }

    val primary: FlyBuyApiInstance get() {
        val primary = apiMap[primaryKey]
        primary ?: throw FlyBuyInitializationException(this::class.java.simpleName)
        return primary
    }
}
