/*
 * Shows a terms-and-conditions screen whose view model gets its title and text from the navigation
 * arguments. layoutId and viewModel are supplied to the base class, and setupWindow adds inset
 * handling on the fragment's view.
 */
package com.bellavia.ordering.ui.fragment.extras.termsandconditions

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.bellavia.ExtrasTermsAndConditionsFragmentArgs
import com.bellavia.ordering.ui.fragment.extras.termsandconditions.ExtrasTermsAndConditionsViewModel
import com.bellavia.FragmentExtrasTermsAndConditionsBinding
import com.bellavia.applyInsets
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ExtrasTermsAndConditionsFragment : BaseViewBindingFragment<ExtrasTermsAndConditionsViewModel, FragmentExtrasTermsAndConditionsBinding>() {
    override val layoutId get() = R.layout.fragment_extras_terms_and_conditions

    override val viewModel: ExtrasTermsAndConditionsViewModel get() = presenter

    /**
     * Koin passes the title, then the terms, to the view model's definition, which must take them
     * in that order; the lambda runs only on first access, when navArgs can read the arguments.
     */
    private val presenter: ExtrasTermsAndConditionsViewModel by viewModel { parametersOf(navArguments.extraTitle, navArguments.extraTermsAndConditions) }

    private val navArguments by navArgs<ExtrasTermsAndConditionsFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun setupWindow() {
        super.setupWindow()
        requireView().applyInsets { }
    }
}
