package com.bellavia.ordering.manager

import android.content.Context

import com.bellavia.ordering.model.result.DataResult
import com.bellavia.ordering.model.retrocredit.RetroCreditData
import com.bellavia.ordering.network.model.loyalty.Challenge
import com.bellavia.ordering.network.model.loyalty.LoyaltyPoints
import com.bellavia.ordering.network.model.loyalty.PointActivityResponse

/**
 * Manager for loyalty
 */
class LoyaltyManager(
    context: Context,
    private val serviceManager: ServiceManager,
    private val persistenceManager: PersistenceManager
) : Manager(context) {

    /**
     * Gets the loyalty points data either from the service or local cache
     *
     * @param forceCacheUpdate A flag to force the updating of the cache from the service.
     *
     * @return The [DataResult] containing the [LoyaltyPoints] object
     */
    fun getLoyaltyPoints(forceCacheUpdate: Boolean): DataResult<LoyaltyPoints> {
        // With no refresh requested this empty result carries only the cached data, so it reports
        // no errors.
        var dataResult = DataResult<LoyaltyPoints>()
        if (forceCacheUpdate) {
            // A forced refresh replaces the result so its service errors reach the caller.
            dataResult = serviceManager.loyaltyPoints
            // The cache and balance are only overwritten on a successful call with data, so a
            // failed refresh keeps the previous values.
            if (dataResult.errors.isNullOrEmpty() && null != dataResult.data) {
                persistenceManager.saveLoyaltyPoints(dataResult.data)
                persistenceManager.currentPointsBalance =
                    dataResult.data.currentPointsBalance
            }
        }
        // Data always comes from the cache, even after a refresh, so a failed call still returns
        // the last saved points alongside its errors.
        dataResult.data = persistenceManager.loyaltyPoints
        return dataResult
    }

    /**
     * Gets the loyalty challenges from the service
     *
     * @return The [DataResult] containing the [List<Challenge>] object
     */
    fun getLoyaltyChallenges(): DataResult<List<Challenge>> {
        return serviceManager.getLoyaltyChallenges()
    }

    /**
     * Get point activities from the service
     *
     * @param lastProcessDate The date of the last received activity
     * @param lastEventId The last event ID of the last received activity
     * @param pageCount The page count sent to the service
     *
     * @return The [DataResult] containing the [PointActivityResponse] object
     */
    fun getPointsActivities(
        lastProcessDate: Long,
        lastEventId: String?,
        pageCount: Int
    ): DataResult<PointActivityResponse> {
        val params = mutableMapOf<String, Any>()

        // Zero or negative means no earlier page, so the date is left out of the request.
        if (lastProcessDate > 0) {
            params["lastDate"] = lastProcessDate
        }

        // A null or empty ID is left out instead of sent as a blank value.
        if (!lastEventId.isNullOrEmpty()) {
            params["lastId"] = lastEventId
        }

        // Always sent; e.g. a first call with date 0, a null ID and 20 sends only pageCount=20.
        params["pageCount"] = pageCount

        return serviceManager.getPointsActivities(params)
    }

    /**
     * Submit a retro credit request to the service
     *
     * @param retroCreditData A data model object that stores the information of the retro credit request.
     *
     * @return The [DataResult] returned by the service
     */
    fun submitRetroCredit(retroCreditData: RetroCreditData): DataResult<Void> {
        return serviceManager.submitRetroCredit(retroCreditData)
    }

    /**
     * Sets if the app should show the loyalty opt in explainer
     *
     * @param shouldShow True if the app should show the loyalty opt in explainer
     */
    fun setShouldShowLoyaltyOptIn(shouldShow: Boolean) {
        persistenceManager.setShouldShowLoyaltyOptIn(shouldShow)
    }

    /**
     * Gets if the app should show the loyalty opt in explainer
     *
     * @return True if the app should show the loyalty opt in explainer
     */
    fun shouldShowLoyaltyOptIn(): Boolean {
        return persistenceManager.shouldShowLoyaltyOptIn()
    }

    /**
     * Get if the loyalty signup attempt succeeded
     *
     * @return True if the loyalty signup attempt succeeded
     */
    fun isLoyaltySignupAttemptSuccess(): Boolean {
        return persistenceManager.isLoyaltySignupAttemptSuccess
    }

    /**
     * Set if the loyalty signup attempt succeeded
     */
    fun setLoyaltySignupAttemptSuccess(loyaltySignupAttemptSuccess: Boolean) {
        persistenceManager.setLoyaltySignupAttemptSuccess(loyaltySignupAttemptSuccess)
    }

    /**
     * Set if the user is interested in adding their birthday to loyalty
     */
    fun setInterestedInAddingBirthDay(isInterested: Boolean) {
        persistenceManager.setInterestedInAddingBirthday(isInterested)
    }

    /**
     * Get if the user is interested in adding their birthday to loyalty
     */
    fun isInterestedInAddingBirthDay(): Boolean {
        return persistenceManager.isInterestedInAddingBirthday
    }

    /**
     * Reads the balance saved by the last successful forced refresh in getLoyaltyPoints.
     */
    fun getCurrentPointsBalance(): Int {
        return persistenceManager.currentPointsBalance
    }
}
