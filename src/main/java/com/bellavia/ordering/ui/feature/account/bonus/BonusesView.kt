/*
 * Callbacks BonusesViewModel uses to switch the bonuses screen between loading, guest,
 * not-enrolled and enrolled states.
 */
package com.bellavia.ordering.ui.feature.account.bonus

import com.bellavia.ordering.network.model.loyalty.Challenge
import com.bellavia.ordering.ui.feature.base.Contract

interface BonusesView : Contract.View {
    fun showLoadingIndicator(toShow: Boolean)
    fun showGuestBonuses()
    fun showNotEnrolledBonuses()
    fun showEnrolledBonuses(bonuses: List<Challenge>)
}
