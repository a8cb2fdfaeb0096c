package com.bellavia

import android.content.Context
import coil.request.ImageRequest

/**
 * Collects an image request's settings as properties (the screens set [data] and [allowHardware],
 * call [crossfade]) and builds the coil [ImageRequest] from them.
 */
class ImageRequestBuilder(private val context: Context) {
    var data: Any? = null
    var allowHardware: Boolean = true
    private var crossfadeEnabled = false

    fun crossfade() {
        crossfadeEnabled = true
    }

    fun build(): ImageRequest = ImageRequest.Builder(context)
        .data(data)
        .crossfade(crossfadeEnabled)
        .allowHardware(allowHardware)
        .build()
}
