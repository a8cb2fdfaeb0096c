/*
 * Intermediate JSON object holding the optional customer care list under customerCareList.
 */
package com.bellavia.data.network.model.customer_care

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Data(
    @Json(name = "customerCareList")
    val customerCareList: CustomerCareList?
)
