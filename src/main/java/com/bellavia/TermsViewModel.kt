/*
 * Turns the terms origin, offer terms and offer title into two LiveData values for the terms
 * screen: the toolbar title and the body text.
 */
package com.bellavia

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.bellavia.ordering.enums.TermsOriginType

class TermsViewModel(
    termsOriginType: TermsOriginType,
    offerTerms: String?,
    offerTitle: String?):BaseViewModel()
{

    val toolbarTitleState: LiveData<*>
    val contentTextState: LiveData<*>

    init {
        // The holder is only local, and it stays reachable only through the two mapped LiveData
        // values built from it.
        val stateHolder = FormStateHolder(
            RewardsExchangeTermsState(
                termsOriginType,
                offerTerms,
                offerTitle
            )
        )
        // distinctUntilChanged passes a title or text on only when it differs from the last one.
        toolbarTitleState = stateHolder.map { it.titleHolder }.distinctUntilChanged()
        contentTextState = stateHolder.map { it.offerTerms }.distinctUntilChanged()
    }

}
