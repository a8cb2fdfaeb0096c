package com.bellavia.ordering.ui.fragment.generalonboarding.explainerwelcome

import android.os.Bundle
import android.view.View
import androidx.core.widget.NestedScrollView
import com.bellavia.FragmentRewardsExplainerWelcomeBinding
import com.bellavia.RewardsExplainerWelcomeViewModel
import com.bellavia.bindMotionLayout
import com.bellavia.edgeToEdgeWithInsets
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.bellavia.ordering.ui.view.ChipotleMotionLayout

class RewardsExplainerWelcomeFragment : BaseViewBindingFragment<RewardsExplainerWelcomeViewModel, FragmentRewardsExplainerWelcomeBinding>() {

    override val viewModel: RewardsExplainerWelcomeViewModel by lazyViewModel {
        RewardsExplainerWelcomeViewModel(it)
    }

    override val layoutId: Int
        get() = R.layout.fragment_rewards_explainer_welcome

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding is only non-null while the view exists; read it here, after super.
        val scrollView: NestedScrollView = binding!!.nsvExplainersContent
        val motionLayout: ChipotleMotionLayout = binding!!.viewExplainer
        // Ties this scroll view to the explainers_transition of the motion layout.
        scrollView.bindMotionLayout(motionLayout, R.id.explainers_transition)
    }

    override fun setupWindow() {
        super.setupWindow()
        // Empty block, so only the helper's default inset handling applies.
        requireView().edgeToEdgeWithInsets { }
    }
}
