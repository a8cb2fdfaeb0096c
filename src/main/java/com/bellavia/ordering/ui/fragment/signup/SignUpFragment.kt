package com.bellavia.ordering.ui.fragment.signup

import android.os.Bundle
import android.view.View
import androidx.navigation.NavArgsLazy
import com.bellavia.FormBinding
import com.bellavia.SignUpFragmentArgs
import com.bellavia.SignUpFragmentProvider
import com.bellavia.SignUpViewModel
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The full sign-up screen (nav_graph_main's signUpFragment, reached by action_to_sign_up): the
 * fragment_sign_up form, bound to SignUpViewModel.
 */
class SignUpFragment : BaseViewBindingFragment<SignUpViewModel, FormBinding>() {

    /** The destination's arguments, read from the fragment's arguments bundle on first use. */
    val navArgs: Lazy<SignUpFragmentArgs> = NavArgsLazy(SignUpFragmentArgs::class) {
        SignUpFragmentProvider(this, 0).invoke() as Bundle
    }

    /**
     * DependencyModuleKt's definition (ViewModelCreator case 21) reads these four by position:
     * the group-order flag, the home-on-login flag, the action that opened the screen and the
     * bundle to hand back.
     */
    override val viewModel: SignUpViewModel by viewModel(parameters = {
        parametersOf(navArgs.value.launchForGroupOrder,
                    navArgs.value.navigateHomeOnLogin,
                    navArgs.value.fromAction,
                    navArgs.value.resultBundle)
    })

    override val layoutId: Int get() = R.layout.fragment_sign_up

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hostActivity?.setToolbarType(navArgs.value.toolbarType)
    }
}
