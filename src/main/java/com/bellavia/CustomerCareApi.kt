package com.bellavia

import com.bellavia.data.network.model.customer_care.CustomerCare
import retrofit2.http.GET

/**
 * The customer-care content (ContentWrapper2's source; FirstFragmentAction reads its first item as
 * the delivery-issue content). The path is inferred: no file holds it, so it follows the other
 * content queries (UpsellApi's "graphql/execute.json/chipotle/upsell").
 */
interface CustomerCareApi {
    @GET("graphql/execute.json/chipotle/customer-care")
    suspend fun getCustomerCare(): CustomerCare
}
