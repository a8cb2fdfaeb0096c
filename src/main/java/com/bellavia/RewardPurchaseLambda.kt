package com.bellavia

import com.bellavia.CancellationError
import com.bellavia.Failure
import com.bellavia.NoDataError
import com.bellavia.ResponseUtils
import com.bellavia.data.network.model.rewards.Reward
import com.bellavia.data.network.model.rewardsexchange.RewardPurchaseResponse

class RewardPurchaseLambda(
    private val viewModel: RewardViewModel
) {

    /**
     * Moves the state to 3 before the purchase. It moves to 4 only on an error that is not
     * CancellationError.
     */
    suspend fun run() {
        this.viewModel.state.update(PurchaseStateReducer(3))
        val result = this.viewModel.purchaseReward.execute(this.viewModel.rewardId) as ApiResult<*>
        val rewardsMappedResult: ApiResult<*> = if (result is ApiSuccess) {
            val purchase = result.value as RewardPurchaseResponse
            val firstMappedResult =
                this.viewModel.fetchRewards.execute(Unit) as ApiResult<*>
            if (firstMappedResult is ApiSuccess) {
                val mutableList = firstMappedResult.value as List<Reward>
                // Syncs rewards once the fetch succeeds, before searching the list.
                this.viewModel.syncRewards.execute(Unit)
                var exists: Reward? = null
                val iterator = mutableList.iterator()
                while (true) {
                    if (!iterator.hasNext()) {
                        break
                    }
                    val next = iterator.next()
                    val reward = next as Reward
                    // Takes the first reward whose promotion code matches the purchased one.
                    if (reward.code == purchase.promotionCode) {
                        exists = next
                        break
                    }
                }
                if (exists != null) {
                    ResponseUtils.success(exists)
                } else {
                    // A purchase that succeeds but whose reward is missing from the list becomes
                    // NoDataError, so the state moves to 4.
                    ResponseUtils.failure(NoDataError)
                }
            } else {
                firstMappedResult
            }
        } else {
            result
        }
        if (rewardsMappedResult is ApiSuccess) {
            this.viewModel.state.update(RewardResultReducer((rewardsMappedResult.value as Reward), 0))
        }
        // CancellationError failures leave the state at 3.
        if (rewardsMappedResult is Failure && rewardsMappedResult.error !is CancellationError) {
            this.viewModel.state.update(PurchaseStateReducer(4))
        }
    }
}
