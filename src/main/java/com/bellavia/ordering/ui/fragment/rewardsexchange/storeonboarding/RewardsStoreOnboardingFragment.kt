/*
 * Lists rewards-store onboarding categories in a vertical RecyclerView, fed by the activity-scoped
 * LoyaltyViewModel. Each value emitted by rewardsStoreOnboardingCategories replaces the adapter's
 * items. The top margin follows the system bar inset.
 */
package com.bellavia.ordering.ui.fragment.rewardsexchange.storeonboarding

import android.os.Bundle
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.bellavia.ItemAdapter
import com.bellavia.LoyaltyViewModel
import com.bellavia.RewardsStoreOnboardingBinding
import com.bellavia.applyInsetsMapper
import com.bellavia.RecyclerViewUtils
import com.bellavia.margin
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class RewardsStoreOnboardingFragment :
    BaseViewBindingFragment<LoyaltyViewModel, RewardsStoreOnboardingBinding>() {

    private val loyaltyViewModel: LoyaltyViewModel by activityViewModel()

    /**
     * Created lazily on first use in onViewCreated and kept for the life of the fragment instance.
     * If the view is recreated, the same adapter is attached to the new RecyclerView.
     */
    private val categoriesAdapter: ItemAdapter by lazy {
        ItemAdapter()
    }

    override val layoutId: Int get() = R.layout.fragment_rewards_store_onboarding

    override val viewModel: LoyaltyViewModel get() = loyaltyViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rvRewardsCategories = binding!!.rvRewardsCategories
        // The layout manager is a LinearLayoutManager built from the list's own context, which
        // lays out items vertically by default.
        RecyclerViewUtils.configure(rvRewardsCategories, LinearLayoutManager(rvRewardsCategories.context), 2, false, false)
        // With no item animator, setItems updates appear without change animations.
        rvRewardsCategories.itemAnimator = null
        rvRewardsCategories.itemAnimator = null
        rvRewardsCategories.adapter = categoriesAdapter
        // Observed with the view lifecycle, so the latest categories are delivered again to a
        // recreated view, and observation stops when the view is destroyed.
        loyaltyViewModel.rewardsStoreOnboardingCategories.observe(viewLifecycleOwner) {
            categoriesAdapter.setItems(it)
        }
        loyaltyViewModel.rewardsStoreOnboardingExplainer.observe(viewLifecycleOwner) {
        }
    }

    /**
     * Replaces the top margin with the system bars' top inset and keeps the other margins from the
     * initial state.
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
