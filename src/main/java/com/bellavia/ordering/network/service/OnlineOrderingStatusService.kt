package com.bellavia.ordering.network.service

import com.bellavia.ordering.network.model.status.OnlineOrderingStatusResponse
import retrofit2.Call
import retrofit2.http.GET

/**
 * Whether online ordering is open (the path the start uses).
 */
interface OnlineOrderingStatusService {

    @GET("mobileutilities/v1/utilities/onlineorderingstatus")
    fun onlineOrderingStatus(): Call<OnlineOrderingStatusResponse>
}
