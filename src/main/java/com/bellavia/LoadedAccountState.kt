package com.bellavia

import com.bellavia.data.network.model.customer.Profile

/**
 * The account screen's loaded state, the sibling of LoadingAccountState ("Loading(accountState=null)"):
 * it holds the loaded account. isGuest is read by the sign-out dialog choice (SuspendCaseLambda 2).
 */
data class LoadedAccountState(val accountState: Profile) : AccountState() {
    val isGuest: Boolean? get() = accountState.isGuest
}
