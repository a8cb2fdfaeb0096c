/*
 * The FAQ page of the rewards explainer flow. createFAQFragment stores the fromAccount flag,
 * explainer type and user type in the arguments. faqParameters reads the flag and user type back,
 * and Koin passes them, in that order, to ProfileViewModel3 on first viewModel access. Once the
 * view exists, the scroll view is bound to the motion layout's FAQ transition and the root is
 * unmasked for FullStory.
 */
package com.bellavia.ordering.ui.fragment.generalonboarding.faq

import android.os.Bundle
import android.view.View
import androidx.core.widget.NestedScrollView
import com.bellavia.AbstractOrderBinding
import com.bellavia.ProfileViewModel3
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
import com.fullstory.FS

class RewardsExplainerFaqFragment : BaseViewBindingFragment<ProfileViewModel3, AbstractOrderBinding>() {

    override val viewModel: ProfileViewModel3 by koinViewModel {
        faqParameters()
    }

    /** fromAccount and the user type from the arguments (DispatchingAction case 2). */
    fun faqParameters(): org.koin.core.parameter.ParametersHolder {
        // Bundle.getBoolean yields false for a missing key, so this is null only when there are no
        // arguments at all.
        val fromAccount = arguments?.getBoolean("from_account")
        // Read back as a Serializable of the UserType class, matching how bundleOf stored the
        // enum.
        val userType = arguments?.let { BundleCompat.getSerializable(it, "user_type", UserType::class.java) }
        return parametersOf(fromAccount, userType)
    }

    override val layoutId: Int
        get() = R.layout.fragment_rewards_explainer_faq

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val scrollView: NestedScrollView = binding!!.scrollView
        val motionLayout: ChipotleMotionLayout = binding!!.motionLayout
        scrollView.bindTransition(motionLayout, R.id.explainers_faq_transition)

        FS.unmask(binding!!.root)
    }

    override fun setupWindow() {
        super.setupWindow()
        // Runs after the base window setup. requireView throws if the view is gone.
        requireView().applyInsets { }
    }

    companion object {
        /** The FAQ page, with the arguments faqParameters reads (and the explainer type, as the other pages). */
        fun createFAQFragment(fromAccount: Boolean, explainerType: ExplainerType, userType: UserType) = RewardsExplainerFaqFragment().apply {
            arguments = bundleOf("from_account" to fromAccount, "explainer_type" to explainerType, "user_type" to userType)
        }
    }
}
