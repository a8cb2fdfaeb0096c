package com.evdedex.monitoring

import android.os.Handler
import android.os.Looper
import com.evdedex.monitoring.cache.MonitoringParamsCache

/**
 * Holds the monitoring part of the SDK: its [monitoring] instance, which keeps the brand's
 * parameter cache once initialised and runs callbacks on the main thread.
 */
object MonitoringFactory {

    @JvmField
    val monitoring = Monitoring()

    @JvmStatic
    fun getMonitoring(): Monitoring = monitoring

    class Monitoring internal constructor() {
        private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

        /** The parameter cache of the initialised brand; null before [init]. */
        @Volatile
        var paramsCache: MonitoringParamsCache? = null
            private set

        fun init(brandId: String, appInstallId: String) {
            paramsCache = MonitoringParamsCache(brandId, appInstallId)
        }

        fun postOnMainThread(runnable: Runnable) {
            if (Looper.myLooper() == Looper.getMainLooper()) runnable.run() else mainHandler.post(runnable)
        }
    }
}
