/*
 * Maps a notifications response to itself, returning the same object where a response-to-response
 * function is required.
 */
package com.radiusnetworks.flybuy.sdk.notify.data.notification

import com.radiusnetworks.flybuy.api.model.GetNotifyNotificationsResponse

internal object NotifyNotificationsResponseMapper
    : (GetNotifyNotificationsResponse) -> GetNotifyNotificationsResponse {
    override fun invoke(response: GetNotifyNotificationsResponse): GetNotifyNotificationsResponse =
        response
}
