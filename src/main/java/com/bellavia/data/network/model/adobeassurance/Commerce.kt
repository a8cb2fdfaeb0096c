package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.Model

/**
 * The JSON key "orderPathCount" maps to the property orderPathNameCount, so the names differ on
 * purpose.
 */
@JsonClassMarker(generateAdapter = true)
data class Commerce(
    @ConfigField(name = "retrievalType")
    val retrievalType: String?,
    @ConfigField(name = "productListAdds")
    val productListAdds: Value?,
    @ConfigField(name = "productListOpens")
    val productListOpens: Value?,
    @ConfigField(name = "mealBuilderAddToBag")
    val mealBuilderAddToBag: Value?,
    @ConfigField(name = "orderPathCount")
    val orderPathNameCount: Value?,
    @ConfigField(name = "checkouts")
    val checkouts: Value?,
    @ConfigField(name = "orderPath")
    val orderPath: String?,
    @ConfigField(name = "order")
    val order: Order?,
    @ConfigField(name = "purchases")
    val purchases: Value?
) : Model()
