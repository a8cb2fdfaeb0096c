package com.bellavia

import com.bellavia.data.network.model.rewardsexchange.RewardsExtras
import com.bellavia.ordering.ui.fragment.extras.ExtrasViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * ExtrasViewModel's fetch: the achievements into the state, then the extras refreshed from the
 * rewards exchange (the observer below puts them into the state); a failure that is not a
 * cancellation marks that load failed.
 */
class FetchExtras(val viewModel: ExtrasViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val stateHolder = viewModel.stateHolder
        stateHolder.update { it.copy(achievementsStatus = LoadState.LOADING, extrasStatus = LoadState.LOADING) }
        val achievementsResult = viewModel.getAchievementsUseCase.execute(Unit)
        if (achievementsResult is ApiSuccess<*>) {
            val holder = achievementsResult.data as AchievementsHolder
            stateHolder.update { it.copy(achievements = holder.achievements, achievementsStatus = LoadState.READY) }
        }
        if (achievementsResult is Failure && achievementsResult.error !is CancellationError) {
            stateHolder.update { it.copy(achievementsStatus = LoadState.ERROR) }
        }
        val extrasResult = viewModel.getExtrasUseCase.execute(Unit)
        if (extrasResult is Failure && extrasResult.error !is CancellationError) {
            stateHolder.update { it.copy(extrasStatus = LoadState.ERROR) }
        }
    }
}

/**
 * ExtrasViewModel's observer: every stored extras value goes into the state with its group
 * campaigns, the first summer extra, its index (-1 without one) and whether it is opted into.
 */
class ObserveExtras(val viewModel: ExtrasViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.getExtrasUseCase.extrasRepository.observeExtras().collect { value ->
            val rewardsExtras = value as RewardsExtras? ?: return@collect
            val found = rewardsExtras.campaigns.firstOrNull { it.campaignType == CampaignType.SummerExtra.key }
            val index = if (found != null) rewardsExtras.campaigns.indexOf(found) else -1
            viewModel.stateHolder.update {
                it.copy(
                    extras = rewardsExtras.campaigns,
                    groupCampaigns = rewardsExtras.groupCampaigns.orEmpty(),
                    extrasStatus = LoadState.READY,
                    summerOfExtrasCampaign = found,
                    summerOfExtrasCampaignIndex = index,
                    isActivatedSummerOfExtras = found != null && found.isOptedIn == true,
                )
            }
        }
    }
}
