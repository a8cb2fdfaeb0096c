/*
 * Shows loyalty terms through a TermsViewModel that Koin builds from the origin type, terms and
 * title in the navigation arguments. It applies the toolbar type from those arguments to the host
 * activity.
 */
package com.bellavia.ordering.ui.fragment.rewardsexchange

import android.os.Bundle
import android.view.View
import androidx.core.view.updatePadding
import androidx.navigation.fragment.navArgs
import com.bellavia.RewardsExchangeTermsFragmentArgs
import com.bellavia.FragmentRewardsExchangeTermsBinding
import com.bellavia.TermsViewModel
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.bellavia.setWindowInsetsListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Loyalty T&C screen
 */
internal class RewardsExchangeTermsFragment : BaseViewBindingFragment<TermsViewModel, FragmentRewardsExchangeTermsBinding>() {

    override val layoutId: Int
        get() = R.layout.fragment_rewards_exchange_terms
    override val viewModel: TermsViewModel by viewModel { parametersOf(navArgs.termsOriginType, navArgs.offerTerms, navArgs.offerTitle) }
    private val navArgs: RewardsExchangeTermsFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val type = navArgs.toolbarType
        // hostActivity may be null, and then the toolbar is left unchanged.
        hostActivity?.setToolbarType(type)
    }

    /**
     * Only the bottom system inset becomes padding here. Unlike the exchange home screen, the top
     * edge gets no padding.
     */
    override fun setupWindow() {
        super.setupWindow()
        requireView().setWindowInsetsListener { view, insets ->
            view.updatePadding(bottom = insets.systemWindowInsetBottom)
            insets
        }
    }
}
