/*
 * Keeps rewards extras in step between the remote service, an in-memory state flow and the stored
 * extras row in the local database. refreshExtras publishes fetched campaigns to extrasState.
 * findExtra opts into a reward remotely, then rewrites the stored row through updateLocalExtra and
 * returns the changed campaign. observeExtras wraps the database's change stream.
 */
package com.bellavia

import kotlinx.coroutines.flow.MutableStateFlow
import com.bellavia.data.database.ChipotleDatabase
import com.bellavia.data.database.entity.ExtrasEntity
import com.bellavia.data.network.model.rewardsexchange.GroupCampaign
import com.bellavia.data.network.model.rewardsexchange.RewardsExtra
import com.bellavia.data.network.model.rewardsexchange.RewardsExtras
import com.bellavia.data.network.model.rewardsexchange.extras.OptIntoExtraResponse
import kotlin.NoWhenBranchMatchedException
import com.bellavia.ApiSuccess
import com.bellavia.UnexpectedError
import com.bellavia.data.network.model.rewardsexchange.RewardsExtra.Companion.withOptedIn

/** The extras repository's other name in the view models and definitions. */
typealias ClockProvider = ExtrasRepository

class ExtrasRepository(
    val remoteSource: RewardStoreService,
    val database: ChipotleDatabase
) : ApiCallWrapper() {
    /**
     * Empty until the first successful refreshExtras.
     */
    val extrasState: MutableStateFlow<List<Any?>> = MutableStateFlow(emptyList())

    suspend fun refreshExtras(): ApiResult<*> {
        val result = executeSuspend(MultiStepSuspendLambda2(3, this))
        if (result is ApiSuccess) {
            val rewardsExtras = result.data as RewardsExtras
            // Retries until compareAndSet succeeds, so the campaigns replace whatever value
            // another writer set in between.
            do {
                val value = extrasState.value
            } while (!extrasState.compareAndSet(value, rewardsExtras.campaigns))
        } else {
            if (result !is Failure) {
                // ApiResult is expected to be only ApiSuccess or Failure; anything else is treated as
                // unreachable.
                throw NoWhenBranchMatchedException()
            }
        }
        return result
    }

    fun observeExtras(): OrderHistoryFlow {
        return OrderHistoryFlow(database.getExtrasDao().observe(), 5)
    }

    suspend fun findExtra(rewardId: Long, useCache: Boolean): ApiResult<*> {
        val result: ApiResult<*> = executeSuspend { remoteSource.optIntoExtra(rewardId.toString()) }
        // Returned only when the request succeeds but no local row or matching campaign is found.
        val failure = Failure(UnexpectedError(Exception("Failed to get locally mapped extra")))
        if (result is ApiSuccess) {
            val optIntoExtraResponse = result.data as OptIntoExtraResponse
            // useCache becomes isPending, selecting whether top-level campaigns or group campaigns
            // are updated.
            val updateLocalExtra = updateLocalExtra(rewardId, optIntoExtraResponse.rewarded, useCache)
            return if (updateLocalExtra != null) ApiSuccess(updateLocalExtra) else failure
        }
        if (result !is Failure) {
            throw NoWhenBranchMatchedException()
        }
        return result
    }

    /**
     * Returns null when no row is stored. With isPending false, only top-level campaigns with id
     * rewardId are updated. With isPending true, only group campaigns are updated, and a group's
     * own flag is also set when it holds rewardId. Example: rewardId 7, isPending true and a group
     * of campaigns 3 and 7 gives campaign 7 and that group isOptedIn, with campaign 3 unchanged.
     */
    suspend fun updateLocalExtra(rewardId: Long, isOptedIn: Boolean, isPending: Boolean): RewardsExtra? {
        val extrasEntity: ExtrasEntity? = database.getExtrasDao().get()
        if (extrasEntity == null) {
            return null
        }
        val extras = extrasEntity.extras
        val list = if (isPending) extras.campaigns else extras.campaigns.map {
            if (it.id == rewardId) {
                it.withOptedIn(isOptedIn)
            } else {
                it
            }
        }
        val groupCampaigns: List<GroupCampaign>? = if (isPending) extras.groupCampaigns?.map { group ->
            group.copy(
                campaigns = group.campaigns.map {
                    if (it.id == rewardId) {
                        it.withOptedIn(isOptedIn)
                    } else {
                        it
                    }
                },
                isOptedIn = if (group.campaigns.any { it.id == rewardId }) isOptedIn else group.isOptedIn)
        } else {
            extras.groupCampaigns
        }
        // Reuses the old rowId so the replaced row keeps its identity.
        val newEntity = ExtrasEntity(RewardsExtras(list, groupCampaigns), extrasEntity.rowId)
        database.getExtrasDao().replace(newEntity)
        return if (!isPending) {
            newEntity.extras.campaigns.firstOrNull { it.id == rewardId }
        } else {
            val groupCampaign = newEntity.extras.groupCampaigns?.firstOrNull { group ->
                group.campaigns.any { it.id == rewardId }
            }
            // Null when no group contains rewardId; the first group holding it wins.
            groupCampaign?.campaigns?.firstOrNull { it.id == rewardId }
        }
    }
}
