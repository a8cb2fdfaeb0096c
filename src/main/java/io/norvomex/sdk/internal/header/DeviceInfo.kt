/*
 * Gson-serializable value of six device strings; each private field is written under its
 * SerializedName key, which defines the JSON shape.
 */
package io.norvomex.sdk.internal.header

import com.google.gson.annotations.SerializedName

data class DeviceInfo(
    @SerializedName("brand") private val brand: String,
    @SerializedName("model") private val model: String,
    @SerializedName("sdkInt") private val sdkInt: String,
    @SerializedName("device") private val device: String,
    @SerializedName("product") private val product: String,
    @SerializedName("webViewVersion") private val webViewVersion: String,
)
