/*
 * Shows the extras onboarding as a three-page ViewPager2 with a page indicator. Each onViewCreated
 * builds a new adapter on the child fragment manager and the view lifecycle, hands it to the
 * pager, then attaches the indicator to the same pager. Pages that cast their parent to this
 * class, as OnBoardingFragment does, read its viewModel.
 */
package com.bellavia.ordering.ui.fragment.generalonboarding.extras

import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.bellavia.ScreenState
import com.bellavia.FragmentExtrasOnBoardingBinding
import com.bellavia.OnBoardingStep
import com.bellavia.OnboardingPagerAdapter
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.bellavia.ordering.ui.view.PagerIndicator
import com.bellavia.setupPager
import com.fullstory.FS
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel

/**
 * Onboarding for extras rewards.
 */
class ExtrasOnBoardingFragment : BaseViewBindingFragment<ScreenState, FragmentExtrasOnBoardingBinding>() {

    override val viewModel: ScreenState by koinViewModel()

    override val layoutId: Int
        get() = R.layout.fragment_extras_on_boarding

    /**
     * Set only in onViewCreated. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: OnboardingPagerAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = OnboardingPagerAdapter(
            fragmentManager = childFragmentManager,
            lifecycle = viewLifecycleOwner.lifecycle,
            pages = listOf(
                OnBoardingStep.EXTRAS_OVERVIEW,
                OnBoardingStep.ACHIEVEMENTS,
                OnBoardingStep.MILESTONES_OVERVIEW,
            )
        )

        val pager: ViewPager2 = binding!!.vpPager
        pager.setupPager(adapter, null, 14)

        val indicator: PagerIndicator = binding!!.indicator
        indicator.attachViewPager(binding!!.vpPager)

        // Unmasks the root view for FullStory recording.
        FS.unmask(binding!!.root)
    }
}
