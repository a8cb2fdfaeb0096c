/*
 * Builds a cache key from a Uri: android.resource Uris get the uiMode bits under mask 0x30
 * appended, while other schemes use the Uri text unchanged.
 */
package com.bellavia

import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import kotlin.jvm.internal.Intrinsics

public class UriCacheKeyer2 : UriCacheKeyer {
    override fun cacheKey(data: Any, options: CacheKeyOptions): String {
        val uri: Uri = data as Uri
        val key: String
        if (Intrinsics.areEqual(uri.getScheme(), "android.resource")) {
            val uriText = uri.toString()
            val configuration: Configuration = options.context.getResources().getConfiguration()
            // not part of the key
            val bitmapConfigs: Array<Bitmap.Config> = ImageUtils.validConfigs
            // Example: uiMode 0x21 keeps 0x20, giving the Uri text followed by -32.
            key = "$uriText-${configuration.uiMode and 0x30}"
        } else {
            key = uri.toString()
        }

        return key
    }
}
