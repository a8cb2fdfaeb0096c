package com.bellavia.data.network.model.customercare

/**
 * The "data" object of a customer care response; customerCareList is nullable, so a missing or
 * null key is allowed.
 */
data class Data(
    val customerCareList: CustomerCareList?,
)
