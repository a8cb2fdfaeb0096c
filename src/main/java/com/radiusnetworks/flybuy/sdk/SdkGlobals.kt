/*
 * Holds process-wide SDK state. This is the active config, which starts from built-in defaults and
 * is writable only inside the module, plus the configuration options and the last seen location
 * permission.
 */
package com.radiusnetworks.flybuy.sdk

import androidx.annotation.Keep

import com.radiusnetworks.flybuy.sdk.data.app.SdkConfig
import com.radiusnetworks.flybuy.sdk.data.app.toSdkConfig
import com.radiusnetworks.flybuy.sdk.data.defaults.DEFAULT_APP_RESPONSE
import com.radiusnetworks.flybuy.sdk.data.location.LocationPermissionState

/**
 * An object to store global configuration.
 */
@Keep

object SdkGlobals {
    @Keep
    var sdkConfig: SdkConfig = DEFAULT_APP_RESPONSE.data.toSdkConfig()
        internal set

    /**
     * Lateinit, so reading it before assignment throws.
     */
    @JvmStatic
    lateinit var configOptions:ConfigOptions

    var lastLocationPermissionState: LocationPermissionState? = null
    @Keep
    fun overrideConfigOptionsForTests(configOptions:ConfigOptions){
        this.configOptions = configOptions
    }
}
