package io.norvomex.sdk.internal.header

import com.google.gson.annotations.SerializedName as JsonName

/**
 * All fields are private strings, so sdkInt is carried as text, not a number.
 */
data class DeviceInfo(
    @JsonName("brand") private val brand: String,
    @JsonName("model") private val model: String,
    @JsonName("sdkInt") private val sdkInt: String,
    @JsonName("device") private val device: String,
    @JsonName("product") private val product: String,
    @JsonName("webViewVersion") private val webViewVersion: String,
)
