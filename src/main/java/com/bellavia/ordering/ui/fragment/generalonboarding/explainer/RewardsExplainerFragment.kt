package com.bellavia.ordering.ui.fragment.generalonboarding.explainer

import android.os.Bundle
import android.view.View
import androidx.core.widget.NestedScrollView
import com.bellavia.ExplainerViewModel
import com.bellavia.FragmentRewardsExplainerBinding
import com.bellavia.bindMotionLayout
import com.bellavia.edgeToEdgeWithInsets
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.bellavia.ordering.ui.view.ChipotleMotionLayout

class RewardsExplainerFragment : BaseViewBindingFragment<ExplainerViewModel, FragmentRewardsExplainerBinding>() {

    override val viewModel: ExplainerViewModel by lazyViewModel {
        ExplainerViewModel(it)
    }

    override val layoutId: Int
        get() = R.layout.fragment_rewards_explainer

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding is only non-null between view creation and destruction, so read it here, after
        // super.
        val scrollView: NestedScrollView = binding!!.nsvExplainersContent
        val motionLayout: ChipotleMotionLayout = binding!!.viewExplainer
        // Ties this scroll view to the explainers_transition of the motion layout.
        scrollView.bindMotionLayout(motionLayout, R.id.explainers_transition)
    }

    override fun setupWindow() {
        super.setupWindow()
        // Empty block: only the helper's own inset handling applies.
        requireView().edgeToEdgeWithInsets { }
    }
}
