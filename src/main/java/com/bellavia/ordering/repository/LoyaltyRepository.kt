/*
 * Hands loyalty requests to a required manager. Points, challenges, retro credit and points
 * activity are each wrapped in a Flowable. That Flowable runs the manager call on the io scheduler
 * at subscription and emits its single result on the Android main thread. Opt-in, birthday
 * interest, signup status and balance are read or written synchronously on whichever thread calls
 * them. The repository keeps no state of its own.
 */
package com.bellavia.ordering.repository

import android.content.Context

import com.bellavia.ordering.manager.LoyaltyManager
import com.bellavia.ordering.model.result.DataResult
import com.bellavia.ordering.model.retrocredit.RetroCreditData
import com.bellavia.ordering.network.model.loyalty.Challenge
import com.bellavia.ordering.network.model.loyalty.LoyaltyPoints
import com.bellavia.ordering.network.model.loyalty.PointActivityResponse

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LoyaltyRepository(
    applicationContext: Context,
    private val loyaltyManager: LoyaltyManager
) : BaseRepository(applicationContext) {

    /**
     * forceCacheUpdate is passed through unchanged, and how it affects caching is up to the
     * manager.
     */
    fun getLoyaltyPoints(
        forceCacheUpdate: Boolean
    ): Flowable<DataResult<LoyaltyPoints>> {
        return Flowable
            .fromCallable { loyaltyManager.getLoyaltyPoints(forceCacheUpdate) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getLoyaltyChallenges(): Flowable<DataResult<List<Challenge>>> {
        return Flowable
            .fromCallable { loyaltyManager.getLoyaltyChallenges() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun submitRetroCredit(retroCreditData: RetroCreditData): Flowable<DataResult<Void>> {
        return Flowable
            .fromCallable { loyaltyManager.submitRetroCredit(retroCreditData) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The paging inputs go to the manager as given, with no checks here, and lastEventId may be
     * null.
     */
    fun getPointsActivities(
        lastProcessDate: Long,
        lastEventId: String?,
        pageCount: Int
    ): Flowable<DataResult<PointActivityResponse>> {
        return Flowable
            .fromCallable {
                loyaltyManager.getPointsActivities(lastProcessDate, lastEventId, pageCount)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun setShouldShowLoyaltyOptIn(shouldShow: Boolean) {
        loyaltyManager.setShouldShowLoyaltyOptIn(shouldShow)
    }

    fun shouldShowLoyaltyOptIn(): Boolean {
        return loyaltyManager.shouldShowLoyaltyOptIn()
    }

    fun isLoyaltySignupAttemptSuccess(): Boolean {
        return loyaltyManager.isLoyaltySignupAttemptSuccess()
    }

    fun setInterestedInAddingBirthday(isInterested: Boolean) {
        // Runs on the caller's thread, unlike the Flowable methods above.
        loyaltyManager.setInterestedInAddingBirthDay(isInterested)
    }

    fun isInterestedInAddingBirthday(): Boolean =
        loyaltyManager.isInterestedInAddingBirthDay()

    /**
     * Read synchronously, not through the io scheduler used by getLoyaltyPoints.
     */
    fun getCurrentPointsBalance(): Int = loyaltyManager.getCurrentPointsBalance()
}
