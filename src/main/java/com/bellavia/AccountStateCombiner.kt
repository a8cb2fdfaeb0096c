package com.bellavia

import com.bellavia.CardRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class AccountStateCombiner(
    val authRepository: CardRepository,
    val profileRepository: OrderRepository5
) : FlowUseCase<Unit>() {

    override fun createFlow(data: Unit): Flow<Any?> {
        val authStateFlow = authRepository.observe(Unit)
        val profileFlow = profileRepository.observeOrders()

        // The account flow is built from both sources, with the order stream mapped before it is
        // combined.
        val accountFlow = combine(
            authStateFlow,
            profileFlow.map { Unit }
        ) { appContext, _ -> appContext }

        // Whether the account earns rewards in the current app context (no border shopper), read
        // again on each app context or order change.
        return accountFlow.map { (ResponseUtils.dataOrNull(it as ApiResult<*>) as AppContext?)?.getFeatures()?.isMemberCardEnabled() ?: false }
    }
}
