/*
 * Lists the callbacks the view model drives: the add-birthday prompt, the loading state and the
 * birthday countdown.
 */
package com.bellavia.ordering.ui.feature.explainer

import com.bellavia.ordering.ui.feature.base.Contract

interface CelebrateExplainerView : Contract.View {
    fun showAddBirthday()
    fun showLoadingIndicator(toShow: Boolean)
    fun showDaysRemaining(birthDate: String)
}
