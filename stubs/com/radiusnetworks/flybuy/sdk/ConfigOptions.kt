// Stand-in for the FlyBuy SDK's configuration (com.radiusnetworks.flybuy.sdk; no registry here
// serves the SDK, and its classes in the tree lack FlyBuyCore and its managers): the app token and
// whether crashes are reported.
package com.radiusnetworks.flybuy.sdk

class ConfigOptions private constructor(
    val appToken: String,
    val crashMonitoringEnabled: Boolean,
) {
    /** The app token is "<app authorization id>.<key>", as FlyBuyApi.create reads it. */
    val appTokenKey: String get() = appToken
    val appAuthId: String get() = appToken.substringBefore(".")

    /** The FlyBuy server's URL; null takes ApiGlobals.DEFAULT_BASE_URL. */
    val baseUrl: String? = null

    /** A second FlyBuy app's token; this app's Builder sets none. */
    val secondaryAppTokenKey: String? = null
    val secondaryAppAuthId: String? = secondaryAppTokenKey?.substringBefore(".")

    class Builder(private val appToken: String) {
        private var crashMonitoringEnabled = true

        fun setCrashMonitoringEnabled(enabled: Boolean): Builder {
            crashMonitoringEnabled = enabled
            return this
        }

        fun build(): ConfigOptions = ConfigOptions(appToken, crashMonitoringEnabled)
    }
}
