package com.bellavia.ordering.ui.fragment.generalonboarding

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.bellavia.ExplainerType
import com.bellavia.FragmentRewardsOnboardingBinding
import com.bellavia.PageInfo
import com.bellavia.ProfileViewModel3
import com.bellavia.RewardsExplainerPagerAdapter
import com.bellavia.RewardsExplainerViewHolder
import com.bellavia.RewardsOnBoardingFragmentArgs
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.bellavia.setupPager
import com.fullstory.FS
import dev.chrisbanes.insetter.applyInsetter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Fragment used to display general information about how the
 * rewards program works.
 *
 * @property adapter pager adapter which is used to create and bind each page of
 * the ViewPager
 */
class RewardsOnBoardingFragment :
    BaseViewBindingFragment<ProfileViewModel3, FragmentRewardsOnboardingBinding>() {

    private val args: RewardsOnBoardingFragmentArgs by navArgs()

    /**
     * The view model is created with fromAccount and the user type as Koin parameters (its
     * factory reads both), so navArgs must be available when it is first accessed.
     */
    override val viewModel: ProfileViewModel3 by viewModel { parametersOf(args.fromAccount, args.userType) }

    lateinit var adapter: RewardsExplainerPagerAdapter

    override val layoutId: Int
        get() = R.layout.fragment_rewards_onboarding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!

        // The adapter uses the view lifecycle, not the fragment lifecycle, so its pages are tied
        // to this view instance. It must be rebuilt on each onViewCreated.
        adapter = RewardsExplainerPagerAdapter(
            childFragmentManager,
            viewLifecycleOwner.lifecycle,
            args.fromAccount,
            args.userType
        )
        binding.vpPager.setupPager(adapter)

        binding.vpPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The selected position is mapped back to a view holder id before it reaches the
                // view model, so the view model works with page identities rather than positions.
                viewModel.onPageChanged(adapter.getViewHolderById(position))
            }
        })
        binding.pagerIndicator.attachViewPager(binding.vpPager)

        // The view model's pages replace the adapter's list in place (TaskDispatcher2 case 19).
        viewModel.pages.observe(viewLifecycleOwner) {
            (adapter.getExplainers() as MutableList<ExplainerType>).apply { clear(); addAll(it) }
            adapter.notifyDataSetChanged()
        }

        viewModel.activePageEvent.observe(viewLifecycleOwner) {
            adapter.setActivateIndex(it)
        }

        // Only CHECKOUT selects the checkout page; every other value falls back to the ordering
        // page. Jumps are not animated.
        viewModel.showPageEvent.observe(viewLifecycleOwner) {
            if (it == RewardsExplainerViewHolder.CHECKOUT) {
                binding.vpPager.setCurrentItem(adapter.getRewardsCheckoutIndex(), false)
            } else {
                binding.vpPager.setCurrentItem(adapter.getOrderingIndex(), false)
            }
        }
        FS.unmask(binding.root)
    }

    override fun setupWindow() {
        super.setupWindow()
        // Adds the navigation bar inset as a margin on the root, so content isn't drawn under the
        // system navigation bar.
        requireView().applyInsetter {
            type(navigationBars = true) {
                margin()
            }
        }
    }

    override val page: PageInfo
        get() = PageInfo(
            pageName = "rewards",
            pageType = "how-rewards-works",
            siteSection = "rewards"
        )
}
