package com.bellavia

import com.bellavia.data.network.model.charity.CharitableCampaign

/**
 * Built by DependencyFactory kind 1 (the use-case module's registration); no caller calls a member of
 * it (LocalLoadContinuation, a decompiled continuation nothing calls, names its suspend load).
 */
class LocalRepository(
    private val api: CharityRepository
) {
    /** The charitable campaign with this id, from the donation service. */
    @Suppress("UNCHECKED_CAST")
    suspend fun execute(campaignId: String): ApiResult<CharitableCampaign> =
        api.executeSuspend { api.dataSource.getCharitableCampaign(campaignId) } as ApiResult<CharitableCampaign>
}
