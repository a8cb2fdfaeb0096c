// Stand-in for the FlyBuy SDK's request objects (com.radiusnetworks.flybuy.api.network; no registry
// here serves the SDK): each holds one request's arguments and makes it on RestService when run.
package com.radiusnetworks.flybuy.api.network

import com.radiusnetworks.flybuy.api.model.GetNotifyNotificationsResponse
import com.radiusnetworks.flybuy.api.model.GetSitesResponse
import retrofit2.Response

class GetSitesCall(
    private val restService: RestService,
    private val query: String?,
    private val page: Int?,
    private val per: Int?,
    private val operationalStatus: String?,
    private val matchPartnerIdentifier: Boolean?,
    private val latitude: Double?,
    private val longitude: Double?,
    private val accuracy: Float?,
) : () -> Response<GetSitesResponse?> {
    override fun invoke() = restService.getSites(
        query, page, per, operationalStatus, matchPartnerIdentifier, latitude, longitude, accuracy,
    )
}

class GetSitesNearbyCall(
    private val restService: RestService,
    private val latitude: Double,
    private val longitude: Double,
    private val radius: Float,
    private val page: Int?,
    private val per: Int?,
    private val operationalStatus: String?,
    private val accuracy: Float?,
) : () -> Response<GetSitesResponse?> {
    override fun invoke() = restService.getSitesNearby(latitude, longitude, radius, page, per, operationalStatus, accuracy)
}

class GetNotifyNotificationsCall(
    private val restService: RestService,
    private val latitude: Double,
    private val longitude: Double,
    private val radius: Float,
) : () -> Response<GetNotifyNotificationsResponse?> {
    override fun invoke() = restService.getNotifyNotifications(latitude, longitude, radius)
}
