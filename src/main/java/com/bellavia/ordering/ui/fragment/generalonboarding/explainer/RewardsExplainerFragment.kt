/*
 * A pager page for one explainer type whose arguments feed its view model. createExplainerFragment
 * puts the explainer type and user type in the bundle, and explainerParameters reads them back.
 * Koin passes them, in that order, when viewModel is first accessed. Once the view exists, the
 * scroll view is bound to the motion layout's explainer transition.
 */
package com.bellavia.ordering.ui.fragment.generalonboarding.explainer

import android.os.Bundle
import android.view.View
import androidx.core.widget.NestedScrollView
import com.bellavia.ExplainerViewModel
import com.bellavia.FragmentRewardsExplainerBinding
import com.bellavia.bindTransition
import com.bellavia.applyInsets
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import com.bellavia.ExplainerType
import com.bellavia.ordering.enums.UserType
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel
import org.koin.core.parameter.parametersOf
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.bellavia.ordering.ui.view.ChipotleMotionLayout

class RewardsExplainerFragment : BaseViewBindingFragment<ExplainerViewModel, FragmentRewardsExplainerBinding>() {

    /**
     * Resolved lazily, so the arguments must be set first. Without arguments, both parameters are
     * null.
     */
    override val viewModel: ExplainerViewModel by koinViewModel {
        explainerParameters()
    }

    /** The explainer type and user type from the arguments (DispatchingAction case 3). */
    fun explainerParameters() = parametersOf(
        arguments?.let { BundleCompat.getSerializable(it, "explainer_type", ExplainerType::class.java) },
        arguments?.let { BundleCompat.getSerializable(it, "user_type", UserType::class.java) },
    )

    override val layoutId: Int
        get() = R.layout.fragment_rewards_explainer

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val scrollView: NestedScrollView = binding!!.nsvExplainersContent
        val motionLayout: ChipotleMotionLayout = binding!!.chipotleMotionLayout
        scrollView.bindTransition(motionLayout, R.id.explainers_transition)
    }

    override fun setupWindow() {
        super.setupWindow()
        // Runs after the base window setup. requireView throws if the fragment has no view yet.
        requireView().applyInsets { }
    }

    companion object {
        /** A pager page for [explainerType], with the arguments explainerParameters reads. */
        fun createExplainerFragment(explainerType: ExplainerType, userType: UserType) = RewardsExplainerFragment().apply {
            // Enums are Serializable, so bundleOf stores them as Serializable values and
            // BundleCompat.getSerializable recovers them. The keys must match those in
            // explainerParameters.
            arguments = bundleOf("explainer_type" to explainerType, "user_type" to userType)
        }
    }
}
