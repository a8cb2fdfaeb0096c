/*
 * Holds one subscription entry from a customer profile as Moshi-mapped data. Its only behaviour is
 * an activity check.
 */
package com.bellavia.data.network.model.customer

import com.squareup.moshi.Json
import com.bellavia.ConsentCategory
import com.squareup.moshi.JsonClass
import com.bellavia.SubscriptionStatus
import java.util.Date

@JsonClass(generateAdapter = true)
data class Subscription(
    @Json(name = "channel") val channel: String? = null,
    @Json(name = "context") val context: String? = null,
    @Json(name = "created") val created: Date? = null,
    @Json(name = "status") val status: String? = null,
    @Json(name = "statusUpdated") val statusUpdated: String? = null,
    @Json(name = "subscriptionId") val subscriptionId: String?
) {
    /**
     * True when status equals the value of SUBSCRIBED or SUBSCRIBE_PENDING. An ERROR status also
     * counts as active, but only when context equals the LOYALTY value.
     */
    fun isActive(): Boolean {
        return status == SubscriptionStatus.SUBSCRIBED.value || 
               status == SubscriptionStatus.SUBSCRIBE_PENDING.value || 
               (context == ConsentCategory.LOYALTY.value && status == SubscriptionStatus.ERROR.value)
    }
}
