package com.bellavia

import androidx.datastore.core.DataStore

/**
 * Saves the Ketch screen's consent for a user into the consent store (the DataStore<AccountsData>
 * that ConsentManager observes to switch the consent-gated SDKs).
 */
class KetchRepository(val dataSource: DataStore<AccountsData>) {
    suspend fun updateConsent(forceAccept: Boolean, userId: String) {
        val consent = Toggles(Toggle(forceAccept), Toggle(forceAccept))
        dataSource.updateData { it.updateUserAccount(userId, consent) }
    }
}
