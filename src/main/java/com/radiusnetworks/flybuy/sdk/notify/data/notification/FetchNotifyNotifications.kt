/*
 * Captures a latitude, longitude and radius and, when invoked, requests the notify notifications
 * for that area from the primary API, returning its response unchanged.
 */
package com.radiusnetworks.flybuy.sdk.notify.data.notification

import com.radiusnetworks.flybuy.api.FlyBuyApi
import com.radiusnetworks.flybuy.api.model.GetNotifyNotificationsResponse
import com.radiusnetworks.flybuy.api.network.common.ApiResponse

internal class FetchNotifyNotifications(
    private val latitude: Double,
    private val longitude: Double,
    private val radius: Float
) : () -> ApiResponse<GetNotifyNotificationsResponse?> {
    override fun invoke(): ApiResponse<GetNotifyNotificationsResponse?> =
        FlyBuyApi.primary.getNotifyNotifications(latitude, longitude, radius)
}
