/*
 * Runs the block and returns its value; an Exception is reported to the crash manager, then
 * rethrown.
 */
package com.radiusnetworks.flybuy.sdk.manager

import androidx.annotation.Keep
import com.radiusnetworks.flybuy.sdk.FlyBuyCore

@Keep
fun <T> catchAndThrow(method: () -> T): T {
    return try {
        method()
    } catch (exception: Exception) {
        FlyBuyCore.crashManager.reportCrash(exception)
        throw exception
    }
}
