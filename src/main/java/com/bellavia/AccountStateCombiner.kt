package com.bellavia

import com.bellavia.CardRepository as FindAppContextHolder
import kotlinx.coroutines.flow.Flow

class AccountStateCombiner(
    val authRepository: FindAppContextHolder,
    val profileRepository: OrderRepository5
) : FlowUseCase<Unit>() {

    override fun createFlow(data: Unit): Flow<Any?> {
        val authStateFlow = authRepository.observeState(Unit)
        val profileFlow = profileRepository.observeOrders()

        // The account flow is built from both sources, with the order stream mapped before it is
        // combined.
        val accountFlow = combineFlows(
            authStateFlow,
            MappedFlow2(profileFlow, 7)
        )

        return MultiSourceFlow(accountFlow, 10)
    }
}
