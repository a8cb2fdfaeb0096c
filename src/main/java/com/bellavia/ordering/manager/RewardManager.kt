package com.bellavia.ordering.manager

import android.content.Context
import com.bellavia.ordering.model.result.DataResult
import com.bellavia.ordering.model.reward.LoyaltyReward
import com.bellavia.ordering.model.reward.Reward

class RewardManager
/**
 * RewardManager constructor
 */
(applicationContext: Context,
 private val serviceManager: ServiceManager,
 private val persistenceManager: PersistenceManager) : Manager(applicationContext) {

    /**
     * Returns a list of all available loyalty rewards
     * @param forceCacheUpdate True forces a refresh of the loyalty rewards database, false looks for cache
     * @return DataResult containing all of the active loyalty rewards or error
     */
    fun getLoyaltyRewards(forceCacheUpdate: Boolean): DataResult<List<LoyaltyReward>> {
        var returnValue: DataResult<List<LoyaltyReward>> = DataResult()
        // Without forcing a refresh, the service is never called and only cached rewards are
        // returned.
        if (forceCacheUpdate) {
            returnValue = serviceManager.getLoyaltyRewards()
            // An empty or missing list from the service never overwrites the cache, so the cache
            // keeps its previous rewards.
            if (returnValue.data != null && returnValue.data!!.isNotEmpty()) {
                persistenceManager.saveLoyaltyRewards(returnValue.data)
            }
        }
        // Data is always replaced with the cached rewards, while any errors from the service call
        // are kept.
        returnValue.data = persistenceManager.loyaltyRewards
        return returnValue
    }

    /**
     * Delete the loyalty rewards from cache
     */
    fun deleteLoyaltyRewards(): DataResult<Void> {
        persistenceManager.deleteLoyaltyRewards()
        return DataResult()
    }

    /**
     * Returns a reward if it exists in the reward list.
     * @param rewardCode the reward code to search for
     * @return DataResult containing the reward
     */
    fun getReward(rewardCode: String): DataResult<Reward> {
        val dataResult = DataResult<Reward>()
        dataResult.data = persistenceManager.getReward(rewardCode)
        return dataResult
    }

    /**
     * Returns a list of all the rewards on an account
     * @param forceCacheUpdate True forces a refresh of the reward database, false looks for a cached copy of rewards
     * @return DataResult containing the list of rewards or error
     */
    fun getRewards(forceCacheUpdate: Boolean): DataResult<List<Reward>> {
        val returnValue = DataResult<List<Reward>>()

        if (forceCacheUpdate) {
            val getRewardsResult = updateRewardsFromNetwork()
            // Only errors are taken from the network result; the returned data always comes from
            // persistence below.
            if (getRewardsResult.errors != null && !getRewardsResult.errors!!.isEmpty()) {
                returnValue.errors = getRewardsResult.errors
            }
        }
        returnValue.data = persistenceManager.rewards
        return returnValue
    }

    /**
     * Indicates if a reward exists in the reward list.
     * @param rewardCode the reward code to search for
     * @return true if the reward exists in the reward list, false otherwise
     */
    fun hasReward(rewardCode: String?): Boolean {
        return persistenceManager.hasReward(rewardCode)
    }

    /**
     * @return The new reward count
     */
    fun getNewRewardsCount(): Int {
        return persistenceManager.newRewardsCount
    }

    /**
     * @param rewardCount The new reward count
     */
    fun setNewRewardsCount(rewardCount: Int) {
        persistenceManager.setNewRewardsCount(rewardCount)
    }

    /**
     * @return The old reward timestamp
     */
    fun getOldRewardTimeStamp(): Long {
        return persistenceManager.oldRewardTimeStamp
    }

    /**
     * Queries the network for the user's rewards and saves them.
     * @return DataResult containing list of rewards or error
     */
    private fun updateRewardsFromNetwork(): DataResult<List<Reward>> {
        val returnValue = serviceManager.getRewards()
        // Any non-null errors list, even an empty one, skips saving and new-reward counting.
        if (returnValue.errors == null) {
            val previouslySavedRewards = persistenceManager.rewards
            val previouslySavedRewardIds = ArrayList<String>()
            val newReceivedRewardIds: MutableList<String>

            if (previouslySavedRewards != null && !previouslySavedRewards.isEmpty()) {
                for (previousReward in previouslySavedRewards) {
                    // IDs are collected before saving so the new response can be compared with
                    // what was stored before this refresh.
                    previouslySavedRewardIds.add(previousReward.rewardCode!!)
                }
            }
            if (returnValue.data != null && !returnValue.data!!.isEmpty()) {
                newReceivedRewardIds = ArrayList()
                for (reward in returnValue.data!!) {
                    // Every received reward is saved, but only valid ones count toward the
                    // new-reward total.
                    if (reward.isValid) {
                        newReceivedRewardIds.add(reward.rewardCode!!)
                    }
                    persistenceManager.saveReward(reward)
                }
                // A zero timestamp marks the first successful load; both timestamps start at the
                // same time, so the first load never counts as new rewards.
                if (persistenceManager.rewardTimeStamp == 0L) {
                    persistenceManager.rewardTimeStamp = System.currentTimeMillis()
                    persistenceManager.oldRewardTimeStamp = System.currentTimeMillis()
                }
                if (!previouslySavedRewardIds.isEmpty()) {
                    // Only IDs not previously saved remain. With stored A, B and received valid A,
                    // B, C, the new count is 1.
                    newReceivedRewardIds.removeAll(previouslySavedRewardIds)
                    val newAddedRewards = newReceivedRewardIds.size
                    if (newAddedRewards > 0) {
                        setNewRewardsCount(newAddedRewards)
                        // The old timestamp takes the previous refresh time before the current
                        // time is recorded, so the pair brackets when new rewards arrived.
                        persistenceManager.oldRewardTimeStamp = persistenceManager.rewardTimeStamp!!
                        persistenceManager.rewardTimeStamp = System.currentTimeMillis()
                    } else {
                        setNewRewardsCount(0)
                    }

                }
            }
        }

        return returnValue
    }

}
