package com.bellavia

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * The account store AppModule's factory builds from the unqualified String binding (its store
 * description); the account services and rewards view models hold it. OrderHistoryViewModel
 * observes it as its refresh trigger.
 */
class AccountStore(
    val storeDescription: String,
) {
    fun observe(params: Unit): Flow<String> = flowOf(storeDescription)
}
