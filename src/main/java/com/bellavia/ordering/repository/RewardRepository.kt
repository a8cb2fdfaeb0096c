/*
 * Offers reward, loyalty and promotion operations, mostly as one-item Flowables that call a
 * manager on the io scheduler and deliver on the main thread. addReward applies several steps in
 * order. It first requires a logged-in account. Next it rejects a code the reward manager already
 * has. It then loads the current order and stops with that order's errors if there are any.
 * Finally it either replaces a non-reusable discount or adds the code as a promotion. The
 * new-reward count and timestamp accessors call the reward manager directly on the caller's
 * thread.
 */
package com.bellavia.ordering.repository

import android.content.Context

import com.bellavia.ordering.R
import com.bellavia.ordering.manager.AccountManager
import com.bellavia.ordering.manager.OrderManager
import com.bellavia.ordering.manager.RewardManager
import com.bellavia.ordering.model.order.Order
import com.bellavia.ordering.model.result.DataResult
import com.bellavia.ordering.model.reward.LoyaltyReward
import com.bellavia.ordering.model.reward.Reward
import com.bellavia.ordering.network.model.Error
import com.bellavia.ordering.network.model.ErrorCode
import com.bellavia.ordering.util.ErrorUtil
import com.bellavia.ordering.util.OrderUtil

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RewardRepository(
    applicationContext: Context,
    private val accountManager: AccountManager,
    private val orderManager: OrderManager,
    private val rewardManager: RewardManager
) : BaseRepository(applicationContext) {

    /**
     * `forceCacheUpdate` is passed through unchanged; the cache behaviour belongs to the reward
     * manager.
     */
    fun getRewards(forceCacheUpdate: Boolean): Flowable<DataResult<List<Reward>>> {
        return Flowable.fromCallable { rewardManager.getRewards(forceCacheUpdate) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getReward(rewardCode: String): Flowable<DataResult<Reward>> {
        return Flowable.fromCallable { rewardManager.getReward(rewardCode) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun addReward(rewardCode: String, shouldAddToBag: Boolean): Flowable<DataResult<Order>> {
        return Flowable.fromCallable {
            // Declared `var` because the replace and add paths swap it for the order manager's
            // returned result.
            var result = DataResult<Order>()
            if (accountManager.isLoggedIn) {
                // A duplicate code returns a CONFLICT error before the order is loaded or changed.
                if (rewardManager.hasReward(rewardCode)) {
                    result.errors = ErrorUtil.getErrorList(
                        Error(
                            ErrorCode.CONFLICT,
                            applicationContext.getString(R.string.reward_already_exists)
                        )
                    )
                    return@fromCallable result
                }
                val order = orderManager.getCurrentOrder(true)
                // Any errors from loading the order become this result's errors and skip all
                // reward changes below.
                result.errors = order?.errors
                if (result.errors.isNullOrEmpty()) {
                    // When the order already has discounts, the first non-reusable one is replaced
                    // by this reward; if every discount is reusable, nothing is replaced and the
                    // reward is added as when there are no discounts.
                    if (OrderUtil.hasDiscounts(order!!.data)) {
                        // On this path result holds the replace or add call's return value.
                        result = order.data!!.discounts?.firstOrNull { !it.discountIsReusable }?.let {
                            // Example: with discounts [reusable A, non-reusable B], B's code is
                            // passed as the one to replace. With only reusable discounts, the code
                            // is added as a promotion only when shouldAddToBag is true. Otherwise
                            // the empty result is returned.
                            orderManager.replaceOrAddRewardInOrder(
                                rewardCode, shouldAddToBag,
                                it.discountCode!!
                            )
                        } ?: if (shouldAddToBag) orderManager.addPromotionToOrder(rewardCode) else result
                    } else if (shouldAddToBag) result =
                        orderManager.addPromotionToOrder(rewardCode)
                }
            } else {
                // Guests get GUEST_PROMO_ERROR and the order is never read or modified.
                result.errors = ErrorUtil.getErrorList(
                    Error(
                        ErrorCode.GUEST_PROMO_ERROR,
                        applicationContext.getString(R.string.unauthorized_user_cannot_add_reward)
                    )
                )
            }
            // When shouldAddToBag is false and the order has no discounts, this is the fresh
            // result with no data and the order's errors, which are null or empty.
            result
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getLoyaltyRewards(forceCacheUpdate: Boolean): Flowable<DataResult<List<LoyaltyReward>>> {
        return Flowable.fromCallable { rewardManager.getLoyaltyRewards(forceCacheUpdate) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun deleteLoyaltyRewards(): Flowable<DataResult<Void>> {
        return Flowable.fromCallable { rewardManager.deleteLoyaltyRewards() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun deletePromotionFromOrder(promotionCode: String): Flowable<DataResult<Order>> {
        return Flowable.fromCallable { orderManager.deletePromotionFromOrder(promotionCode) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Unlike the Flowable methods, this and the two getters below run on the calling thread.
     */
    fun setNewRewardsCount(rewardCount: Int) {
        rewardManager.setNewRewardsCount(rewardCount)
    }

    fun getNewRewardsCount(): Int {
        return rewardManager.getNewRewardsCount()
    }

    fun getOldRewardTimeStamp(): Long {
        return rewardManager.getOldRewardTimeStamp()
    }
}
