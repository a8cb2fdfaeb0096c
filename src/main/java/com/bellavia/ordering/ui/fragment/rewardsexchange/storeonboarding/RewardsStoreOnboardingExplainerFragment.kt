/*
 * Shows an onboarding explainer for the rewards store, backed by the activity-scoped
 * LoyaltyViewModel. Its only logic is pushing the content below the system bars.
 */
package com.bellavia.ordering.ui.fragment.rewardsexchange.storeonboarding

import androidx.core.view.WindowInsetsCompat
import com.bellavia.LoyaltyViewModel
import com.bellavia.RewardsStoreOnboardingExplainerBinding
import com.bellavia.applyInsetsMapper
import com.bellavia.margin
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class RewardsStoreOnboardingExplainerFragment :
    BaseViewBindingFragment<LoyaltyViewModel, RewardsStoreOnboardingExplainerBinding>() {

    private val loyaltyViewModel: LoyaltyViewModel by activityViewModel()

    override val layoutId: Int get() = R.layout.fragment_rewards_store_onboarding_explainer

    override val viewModel: LoyaltyViewModel get() = loyaltyViewModel

    /**
     * The top margin is replaced by the system bars' top inset. For example, a 24px status bar
     * gives a 24px top margin. The other margins stay as they were initially.
     */
    override fun setupWindow() {
        super.setupWindow()
        requireView().applyInsetsMapper { view, windowInsets, initialState, _ ->
            view.margin = initialState.margins.copy(
                top = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            )
        }
    }
}
