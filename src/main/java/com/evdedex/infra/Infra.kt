package com.evdedex.infra

import android.content.Context
import com.evdedex.infra.analytics.AnalyticsService
import com.evdedex.infra.managers.ConsumerManager

/**
 * The messaging SDK's process-wide holder: the single [instance] keeps the application context
 * that the SDK's utilities use once [init] has been called.
 */
class Infra private constructor() {

    lateinit var applicationContext: Context
        private set

    /** The consumer of the current session. */
    val consumerManager = ConsumerManager()

    /** The SDK's analytics events. */
    val analyticsService = AnalyticsService()

    /** Keeps the application context (never an activity) for the SDK's later calls. */
    fun init(context: Context) {
        applicationContext = context.applicationContext ?: context
    }

    companion object {
        @JvmField
        val instance = Infra()

        /** The authority of the SDK's FileProvider is this prefix followed by the app's package name. */
        @JvmStatic
        fun getFileProviderAuthorityPrefix(): String = "com.evdedex.infra.fileprovider."
    }
}
