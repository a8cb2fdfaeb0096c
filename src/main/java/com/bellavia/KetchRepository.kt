package com.bellavia

import androidx.datastore.core.DataStore
import com.bellavia.ordering.ui.activity.ketch.Consent

/**
 * Saves the Ketch screen's consent for a user into the consent store (the DataStore<AccountsData>
 * that ConsentManager observes to switch the consent-gated SDKs).
 */
class KetchRepository(val dataSource: DataStore<AccountsData>) {
    suspend fun updateConsent(forceAccept: Boolean, userId: String, pageConsent: Consent?) {
        // As DispatchSuspendLambda2 4 saves it: only when the page set its consent
        // and reported one; its essential and non-essential purposes are kept, a missing one as off.
        val purposes = pageConsent?.purposes
        if (!forceAccept || purposes == null) return
        val consent = Toggles(Toggle(purposes["us_essential"] ?: false), Toggle(purposes["us_nonessential"] ?: false))
        dataSource.updateData { it.updateUserAccount(userId, consent) }
    }
}
