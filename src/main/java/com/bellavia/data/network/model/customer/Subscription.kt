package com.bellavia.data.network.model.customer

import com.squareup.moshi.Json as ConfigField
import com.bellavia.ConsentCategory
import com.squareup.moshi.JsonClass
import com.bellavia.SubscriptionStatus
import java.util.Date

/**
 * The adapter below is generated from this annotation. Every property except subscriptionId has a
 * default value, and that is why the adapter tracks five mask bits.
 */
@JsonClass(generateAdapter = true)
data class Subscription(
    @ConfigField(name = "channel") val channel: String? = null,
    @ConfigField(name = "context") val context: String? = null,
    @ConfigField(name = "created") val created: Date? = null,
    @ConfigField(name = "status") val status: String? = null,
    @ConfigField(name = "statusUpdated") val statusUpdated: String? = null,
    @ConfigField(name = "subscriptionId") val subscriptionId: String?
) {
    /**
     * A subscription counts as active when it is subscribed or pending. A loyalty-context
     * subscription in the error status also counts. A null status is never active.
     */
    fun isActive(): Boolean {
        return status == SubscriptionStatus.SUBSCRIBED.value || 
               status == SubscriptionStatus.SUBSCRIBE_PENDING.value || 
               (context == ConsentCategory.LOYALTY.value && status == SubscriptionStatus.ERROR.value)
    }
}
