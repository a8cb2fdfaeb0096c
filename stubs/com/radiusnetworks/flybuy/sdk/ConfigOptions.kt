// Stand-in for the FlyBuy SDK's configuration (com.radiusnetworks.flybuy.sdk; no registry here
// serves the SDK, and its classes in the tree lack FlyBuyCore and its managers): the app token and
// whether crashes are reported.
package com.radiusnetworks.flybuy.sdk

class ConfigOptions private constructor(
    val appToken: String,
    val crashMonitoringEnabled: Boolean,
) {
    class Builder(private val appToken: String) {
        private var crashMonitoringEnabled = true

        fun setCrashMonitoringEnabled(enabled: Boolean): Builder {
            crashMonitoringEnabled = enabled
            return this
        }

        fun build(): ConfigOptions = ConfigOptions(appToken, crashMonitoringEnabled)
    }
}
