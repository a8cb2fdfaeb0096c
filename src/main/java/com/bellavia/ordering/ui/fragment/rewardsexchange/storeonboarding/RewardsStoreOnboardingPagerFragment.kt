/*
 * Hosts the rewards-store onboarding pages in a ViewPager2 whose pages are child fragments.
 * Swiping is disabled, so pages change only from code. When the view is created, the shared
 * formState's currentPage is reset to 0. A back press on page 1 returns to page 0 when canGoBack
 * is false. The content sits below the system bars.
 */
package com.bellavia.ordering.ui.fragment.rewardsexchange.storeonboarding

import android.os.Bundle
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.viewModelScope
import com.bellavia.FragmentRewardsStoreOnboardingPagerBinding
import com.bellavia.LoyaltyViewModel
import com.bellavia.PagerFragmentAdapter
import com.bellavia.RewardsStorePageCallback
import com.bellavia.applyInsetsMapper
import com.bellavia.margin
import com.bellavia.setupPager
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class RewardsStoreOnboardingPagerFragment :
    BaseViewBindingFragment<LoyaltyViewModel, FragmentRewardsStoreOnboardingPagerBinding>() {

    private val loyaltyViewModel: LoyaltyViewModel by activityViewModel()

    /**
     * Assigned in onViewCreated, so it exists only after the view has been created.
     */
    lateinit var adapter: PagerFragmentAdapter

    override val layoutId: Int get() = R.layout.fragment_rewards_store_onboarding_pager

    override val viewModel: LoyaltyViewModel get() = loyaltyViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built with childFragmentManager and this fragment's lifecycle, so the pages are child
        // fragments that follow this fragment's lifecycle.
        adapter = PagerFragmentAdapter(
            childFragmentManager,
            lifecycle,
            3
        )
        // formState lives in the activity-scoped view model and would otherwise keep the page from
        // an earlier visit.
        loyaltyViewModel.formState.let { it.value = it.value.copy(currentPage = 0) }
        binding!!.vpPager.setupPager(adapter, RewardsStorePageCallback(this, 8), 0)
        // Disables swiping, so the page changes only through calls such as setCurrentItem below.
        binding!!.vpPager.isUserInputEnabled = false
        loyaltyViewModel.viewModelScope.launch {
        }
    }

    /**
     * Only the top margin is replaced, and it is set to the system bars' top inset.
     */
    override fun setupWindow() {
        super.setupWindow()
        requireView().applyInsetsMapper { view, windowInsets, initialState, _ ->
            view.margin = initialState.margins.copy(
                top = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            )
        }
    }

    /**
     * For example, on page 1 with canGoBack false, the pager smooth-scrolls to page 0 and returns
     * true, so the back press is consumed. On any other page, or when canGoBack is true, it
     * returns false and the back press is left to other handling.
     */
    override fun shouldHandleBack(canGoBack: Boolean): Boolean {
        return binding!!.vpPager.run {
            if (currentItem == 1 && !canGoBack) {
                setCurrentItem(0, true)
                true
            } else false
        }
    }
}
