/*
 * Decides whether the FAQ screen offers the missing-points action: only a user who is not a guest
 * and is enrolled in loyalty qualifies.
 */
package com.bellavia.ordering.ui.feature.explainer

import com.bellavia.ordering.repository.AccountRepository
import com.bellavia.ordering.ui.feature.base.BaseViewModel
import com.bellavia.ordering.ui.feature.base.Contract

import javax.inject.Inject

class FAQExplainerViewModel @Inject constructor(
        private val accountRepository: AccountRepository
) : BaseViewModel<Contract.View>() {

    fun canShowMissingPoints(): Boolean {
        return !accountRepository.isGuestUser() && accountRepository.isEnrolledInLoyalty()
    }
}
