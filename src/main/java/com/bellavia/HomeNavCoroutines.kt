package com.bellavia

import com.bellavia.ordering.ui.fragment.homenav.HomeNavViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * HomeNavViewModel.loadRewards: the rewards show for a signed-in user whose rewards-tracker info
 * loads. Once known, the answer is kept unless the load is forced.
 */
class LoadRewardsCoroutine(
    val owner: HomeNavViewModel,
    val force: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!force && owner.state.value.rewardsVisible != null) return
        val signedIn = owner.authStatusUseCase.execute(Unit)
        val visible = signedIn is ApiSuccess && signedIn.data &&
            owner.getRewardsTrackerInfoUseCase.execute(Unit) is ApiSuccess
        owner.setRewardsVisible(visible)
    }
}

/**
 * HomeNavViewModel.loadOrderData: opens the given tab (its task id) in the state and tells the
 * screen, with the loading indicator shown meanwhile.
 */
class LoadOrderDataCoroutine(
    val owner: HomeNavViewModel,
    val taskId: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.setLoadingVisible(true)
        owner.state.update { it.copy(tab = taskId) }
        owner.tabEvents.send(taskId)
        owner.setLoadingVisible(false)
    }
}
