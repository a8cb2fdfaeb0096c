package com.bellavia

import com.bellavia.domain.model.scanfab.ScanFabData
import com.bellavia.ordering.ui.fragment.scanfab.ScanFabMainViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * ScanFabMainViewModel's card load (init): collects the scan cards and puts them in the state, one
 * page each, with the member card's id as the barcode; a guest's one page is the join card.
 */
class LoadScanFabDataBlock(
    val viewModel: ScanFabMainViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.state.update { it.copy(isLoading = true) }
        viewModel.getScanFabDataFlowUseCase().collect { result ->
            if (result is ApiSuccess<*>) {
                @Suppress("UNCHECKED_CAST")
                val cards = result.data as List<ScanFabData>
                // A guest's one page is the join card (ScanCardInfo.showJoinRewardCard).
                val signedIn =
                    (viewModel.getInRestaurantRewardsExchangeOffers.userStore.execute(Unit) as? ApiSuccess<*>)?.data == true
                viewModel.state.update { state ->
                    state.copy(
                        cards = if (signedIn) cards.map { ScanCardInfo(scanInfo = it) }
                            else listOf(ScanCardInfo(showJoinRewardCard = true)),
                        barcode = cards.firstOrNull { it.scanFabCardType == CardType2.MEMBER_CARD }?.memberId,
                        isLoading = false,
                    )
                }
            } else {
                viewModel.state.update { it.copy(cards = emptyList(), barcode = null, isLoading = false) }
            }
        }
    }
}
