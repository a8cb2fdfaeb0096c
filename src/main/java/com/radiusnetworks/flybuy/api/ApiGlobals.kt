package com.radiusnetworks.flybuy.api

import androidx.annotation.Keep

/**
 * A collection of global values kept for the SDK's API layer
 */
@Keep
object ApiGlobals {
    // configs
    const val DEFAULT_BASE_URL = "https://flybuy.radiusnetworks.com/"
    
    // metadata
    var appId: String? = null
    var appInstanceId: String? = null
    var appVersion: String? = null
    /**
     * Starts as an empty string rather than null, unlike the other metadata fields, so checks for
     * an unset value must test for emptiness.
     */
    var customerApiToken = ""
    var sdkPermissions = emptyList<String>()
    var sdkVersion: String? = null
    
    // runtime
    var logLevel = 8
    
    /**
     * The public pushToken property only forwards reads and writes to this field.
     */
    private var _pushToken: String? = null
    var pushToken: String?
        get() = _pushToken
        set(value) { _pushToken = value }
}
