package com.bellavia

import com.bellavia.domain.model.scanfab.ScanFabData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * The scan screen's cards as a stream, worked out again each time the stored profile or the stored
 * rewards change: ScanFabLoader's member card first (a loyalty member with a display name and the
 * member card enabled), then a reward card for each valid reward; ApiSuccess of the list.
 */
class GetScanFabDataFlowUseCase(
    private val profileRepository: ProfileRepository,
    private val scanFabLoader: ScanFabLoader,
    private val getRewardsFlowUseCase: GetRewardsFlowUseCase,
) {
    operator fun invoke(): Flow<Any?> =
        combine(profileRepository.observeProfile(), getRewardsFlowUseCase()) { _, rewards ->
            val cards = mutableListOf<ScanFabData>()
            val memberCard = scanFabLoader(Unit)
            if (memberCard is ApiSuccess<*>) {
                cards.add(memberCard.data as ScanFabData)
            }
            rewards.filter { it.isValid }.forEach { cards.add(ScanFabData(CardType2.REWARDS_CARD, reward = it)) }
            ApiSuccess(cards)
        }
}
