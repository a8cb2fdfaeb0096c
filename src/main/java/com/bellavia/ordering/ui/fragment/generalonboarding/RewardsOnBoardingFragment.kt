package com.bellavia.ordering.ui.fragment.generalonboarding

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import com.bellavia.ExplainerType
import com.bellavia.FragmentRewardsOnboardingBinding
import com.bellavia.PageInfo
import com.bellavia.ProfileViewModel3 as ProfileViewModel
import com.bellavia.RewardsExplainerPagerAdapter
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
    BaseViewBindingFragment<ProfileViewModel, FragmentRewardsOnboardingBinding>() {

    private val args: RewardsOnBoardingFragmentArgs by navArgs()

    /**
     * The view model is created with fromAccount and the user type as Koin parameters, so navArgs
     * must be available when it is first accessed.
     */
    override val viewModel: ProfileViewModel by viewModel { parametersOf(args.fromAccount, args.userType) }

    lateinit var adapter: RewardsExplainerPagerAdapter

    override val layoutId: Int
        get() = R.layout.fragment_rewards_onboarding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter uses the view lifecycle, not the fragment lifecycle, so its pages are tied
        // to this view instance. It must be rebuilt on each onViewCreated.
        adapter = RewardsExplainerPagerAdapter(
            childFragmentManager,
            viewLifecycleOwner.lifecycle,
            args.fromAccount,
            args.userType
        )
        binding!!.vpPager.setupPager(adapter, null, 4)
        binding!!.pagerIndicator.attachViewPager(binding!!.vpPager)

        // The view model's pages replace the adapter's list in place (TaskDispatcher2 case 19).
        viewModel.pages.observe(viewLifecycleOwner) {
            (adapter.getExplainers() as MutableList<ExplainerType>).apply {
                clear()
                addAll(it)
            }
            adapter.notifyDataSetChanged()
        }
        FS.unmask(binding!!.root)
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
