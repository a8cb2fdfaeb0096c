package com.bellavia

import com.bellavia.ordering.ui.base.BaseViewModel

/**
 * Opens one of a country's legal pages from a link of the invalid-birthday dialog
 * (ui.base.BaseViewModel): [index] 0 is the privacy policy, 1 the rewards terms, 2 the terms of use.
 */
class BirthdayDialogAction(
    private val viewModel: BaseViewModel,
    private val resources: CountrySpecificResources,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        viewModel.openUrl(
            when (index) {
                0 -> resources.urls.privacyPolicyUrl
                1 -> resources.urls.rewardsTermsUrl
                else -> resources.urls.termsOfUseUrl
            }
        )
    }
}
