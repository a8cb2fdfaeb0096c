package com.bellavia

import com.bellavia.ordering.ui.fragment.personal.PersonalAndPreferencesFragment

/**
 * The personal & preferences fragment's privacy/legal row click (kind 21, LegalSectionsContent):
 * the "ketch" row (privacy choices) opens the Ketch privacy preferences, any other row opens its url.
 */
class FragmentActionLambda(
    @JvmField val fragment: PersonalAndPreferencesFragment,
    @JvmField val kind: Int,
) : Function1<String, Unit> {

    override fun invoke(url: String) {
        val viewModel = fragment.viewModel
        if (url == "ketch") {
            EventBus.post(viewModel, NavigationLambda3(false, false))
        } else {
            viewModel.openUrl2(url)
        }
    }
}
