/*
 * Holds the title and terms text for the rewards terms screen, built once from the constructor
 * arguments into a state whose two fields are exposed as read-only streams.
 */
package com.bellavia.ordering.ui.fragment.rewardsexchange

import androidx.lifecycle.LiveData
import com.bellavia.StateHolder
import com.bellavia.RewardsExchangeTermsState
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map as mapState
import com.bellavia.ordering.enums.TermsOriginType
import com.bellavia.ordering.ui.base.BaseViewModel

class RewardsExchangeTermsViewModel(
    termsOriginType: TermsOriginType,
    termsDescription: String?,
    title: String?
) : BaseViewModel() {

    val termsTitle: LiveData<String?>

    val termsDescription: LiveData<String?>

    init {
        // The state holder is local to init and nothing updates it afterwards, so each stream
        // keeps the constructor value, null included; termsOriginType is stored but not exposed.
        val termsState = StateHolder(RewardsExchangeTermsState(termsOriginType, termsDescription, title))
        termsTitle = termsState
            .mapState { it.offerTitle }
            .distinctUntilChanged()
        this.termsDescription = termsState
            .mapState { it.offerTerms }
            .distinctUntilChanged()
    }
}
