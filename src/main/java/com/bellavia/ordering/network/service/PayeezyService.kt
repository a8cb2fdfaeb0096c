package com.bellavia.ordering.network.service

import com.bellavia.ordering.network.model.payment.GetPayeezyTokenResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * The card gateway's security token for tokenising a card (its parameters as the caller gives
 * them). The tree holds no path for it, so the path is the service name followed by what the call
 * does.
 */
interface PayeezyService {

    @GET("payeezy/v1/securitytokens")
    fun getSecurityToken(@QueryMap params: Map<String, String>): Call<GetPayeezyTokenResponse>
}
