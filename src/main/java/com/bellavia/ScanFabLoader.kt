/*
 * Builds member-card ScanFabData from the customer profile, a loyalty subscription and the app's
 * feature flags. A failed profile load is returned unchanged. Success yields ScanFabData with
 * MEMBER_CARD, the subscription id and a display name. Every other path, such as no active loyalty
 * subscription, features missing or member cards disabled, yields Failure(ScanFabUnavailable).
 */
package com.bellavia

import com.bellavia.data.network.model.customer.Profile
import com.bellavia.data.network.model.customer.Subscription
import com.bellavia.domain.model.scanfab.ScanFabData
import com.bellavia.AppContextUseCase

class ScanFabLoader(
    @JvmField val orderHistory: ProfileLoader,
    @JvmField val profileSource: CustomerNameResolver,
    @JvmField val subscriptions: AppContextUseCase
) : UseCase<Any?, Any?>() {

    override suspend fun execute(o: Any?): Any? {
        return load(o as Unit)
    }

    suspend fun load(unit: Unit): Any? {
        val customerProfile = when (val profile = orderHistory.execute(Unit) as ApiResult<*>) {
            is ApiSuccess<*> -> profile.data as Profile
            is Failure -> return profile
            else -> throw NoWhenBranchMatchedException()
        }
        val apiService = ResponseUtils.getOrNull(subscriptions.execute(Unit)) as AppContext?
        var displayName: String? = null
        var memberId: String? = null
        // Takes the first subscription whose context matches LOYALTY's value, ignoring case; later
        // matches are never considered.
        val subscription: Subscription? = customerProfile.subscriptions.firstOrNull {
            ConsentCategory.LOYALTY.value.equals(it.context, ignoreCase = true)
        }
        if (subscription != null && subscription.isActive()) {
            val id = subscription.subscriptionId
            if (id != null) {
                displayName = profileSource.getDisplayName()
                memberId = id
            }
        }
        if (apiService != null) {
            val config = apiService.getFeatures()
            if (config != null && config.isMemberCardEnabled()) {
                // The display name is set only when the loyalty subscription is active and has an
                // id, so a non-empty name also means memberId is set.
                if (!displayName.isNullOrEmpty()) {
                    if (!displayName.isNullOrEmpty()) {
                        return ApiSuccess(ScanFabData(CardType2.MEMBER_CARD, memberId, displayName))
                    }
                }
            }
        }
        return Failure(ScanFabUnavailable)
    }
}
