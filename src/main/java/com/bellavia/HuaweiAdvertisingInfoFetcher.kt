/*
 * Fetches the advertising ID info for the context; any Exception is logged with its text and turns
 * the result into null.
 */
package com.bellavia

import android.content.Context
import com.huawei.hms.ads.identifier.AdvertisingIdClient

public class HuaweiAdvertisingInfoFetcher(public val context: Context) {
    public suspend fun fetch(): AdvertisingIdClient.Info? {
        try {
            return AdvertisingIdClient.getAdvertisingIdInfo(this.context)
        } catch (e: Exception) {
            logMessage("Caught getHuaweiAdvertisingInfoObject exception: $e")
            return null
        }
    }
}
