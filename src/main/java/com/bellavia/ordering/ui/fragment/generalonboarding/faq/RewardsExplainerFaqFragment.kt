package com.bellavia.ordering.ui.fragment.generalonboarding.faq

import android.os.Bundle
import android.view.View
import androidx.core.widget.NestedScrollView
import com.bellavia.AbstractOrderBinding
import com.bellavia.RewardsExplainerViewModel
import com.bellavia.bindMotionLayout
import com.bellavia.edgeToEdgeWithInsets
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.bellavia.ordering.ui.view.ChipotleMotionLayout
import com.fullstory.FS

/**
 * Uses its own FAQ transition, unlike the other explainer screens.
 */
class RewardsExplainerFaqFragment : BaseViewBindingFragment<RewardsExplainerViewModel, AbstractOrderBinding>() {

    override val viewModel: RewardsExplainerViewModel by lazyViewModel {
        RewardsExplainerViewModel(it)
    }

    override val layoutId: Int
        get() = R.layout.fragment_rewards_explainer_faq

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding is only non-null while the view exists, so it is read after super.
        val scrollView: NestedScrollView = binding!!.nsvExplainersContent
        val motionLayout: ChipotleMotionLayout = binding!!.viewExplainer
        scrollView.bindMotionLayout(motionLayout, R.id.explainers_faq_transition)

        // Lets FullStory record the whole FAQ layout unmasked.
        FS.unmask(binding!!.root)
    }

    override fun setupWindow() {
        super.setupWindow()
        // Empty block: no extra inset handling beyond the helper's default.
        requireView().edgeToEdgeWithInsets { }
    }
}
