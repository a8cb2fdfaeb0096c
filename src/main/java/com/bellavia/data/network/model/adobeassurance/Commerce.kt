/*
 * Groups commerce fields read from JSON, all nullable. The JSON key orderPathCount is bound to the
 * property orderPathNameCount, so the payload name and the Kotlin name differ for that one field.
 */
package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.Model

@JsonClassMarker(generateAdapter = true)
data class Commerce(
    @Json(name = "retrievalType")
    val retrievalType: String?,
    @Json(name = "productListAdds")
    val productListAdds: Value?,
    @Json(name = "productListOpens")
    val productListOpens: Value?,
    @Json(name = "mealBuilderAddToBag")
    val mealBuilderAddToBag: Value?,
    @Json(name = "orderPathCount")
    val orderPathNameCount: Value?,
    @Json(name = "checkouts")
    val checkouts: Value?,
    @Json(name = "orderPath")
    val orderPath: String?,
    @Json(name = "order")
    val order: Order?,
    @Json(name = "purchases")
    val purchases: Value?
) : Model()
