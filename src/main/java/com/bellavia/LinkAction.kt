package com.bellavia

/**
 * Opens one of a country's legal pages from a link in a dialog: [index] 0 is the privacy policy, 1
 * the rewards terms, 2 the terms of use and 3 catering.
 */
class LinkAction(
    private val viewModel: BaseViewModel,
    private val urls: RewardUrls,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        viewModel.openUrl(
            when (index) {
                0 -> urls.privacyPolicyUrl
                1 -> urls.rewardsTermsUrl
                2 -> urls.termsOfUseUrl
                else -> urls.cateringUrl
            }
        )
    }
}
