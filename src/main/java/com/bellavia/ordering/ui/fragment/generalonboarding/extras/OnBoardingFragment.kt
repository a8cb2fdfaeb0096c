package com.bellavia.ordering.ui.fragment.generalonboarding.extras

import androidx.core.os.bundleOf
import com.bellavia.ScreenState
import com.bellavia.ordering.ui.base.BaseFragment

/**
 * A single onboarding page showing the layout passed in its arguments.
 */
class OnBoardingFragment : BaseFragment<ScreenState>() {

    /**
     * Shares the parent's view model; throws unless hosted by ExtrasOnBoardingFragment.
     */
    override val viewModel: ScreenState by lazy {
        (requireParentFragment() as ExtrasOnBoardingFragment).viewModel
    }

    /**
     * Gives 0 when the key is absent.
     */
    override val layoutId: Int
        get() = requireArguments().getInt("layoutResId")

    companion object {
        /** A page showing [layoutResId] (the argument [layoutId] reads). */
        fun newInstance(layoutResId: Int): OnBoardingFragment =
            OnBoardingFragment().apply { arguments = bundleOf("layoutResId" to layoutResId) }
    }
}
