/*
 * Gson maps the JSON keys name and value onto this boolean flag.
 */
package com.bellavia

import com.google.gson.annotations.SerializedName

data class FeatureFlagsItem(
    @SerializedName("name") val name: String,
    @SerializedName("value") val value: Boolean
)
