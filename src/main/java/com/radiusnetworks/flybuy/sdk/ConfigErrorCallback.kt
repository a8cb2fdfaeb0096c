/*
 * Supplies do-nothing handlers for configuration errors, and the private constructor limits them
 * to the two shared companion instances.
 */
package com.radiusnetworks.flybuy.sdk

import com.radiusnetworks.flybuy.sdk.data.app.SdkConfig
import com.radiusnetworks.flybuy.sdk.data.common.SdkError

internal class ConfigErrorCallback private constructor() : (SdkConfig, SdkError) -> Unit {

    override fun invoke(config: SdkConfig, error: SdkError) {
    }

    companion object {
        val noOpCallback = ConfigErrorCallback()
        val noOpCallbackFetch = ConfigErrorCallback()
    }
}
