/*
 * Shows the participant welcome layout using two view models that are resolved lazily.
 * MenuFilterViewModel serves as the base fragment's view model, and a HomeNavViewModel is handed
 * to the layout binding once the view exists, before the root is unmasked for FullStory.
 */
package com.bellavia.ordering.ui.fragment.participant.welcome

import android.os.Bundle
import android.view.View
import com.bellavia.ordering.ui.fragment.homenav.HomeNavViewModel
import com.bellavia.WelcomeViewModelLazy
import com.bellavia.MenuFilterViewModel
import com.bellavia.ViewDataBindingBase3
import com.bellavia.WelcomeLambda
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.fullstory.FS

class ParticipantWelcomeFragment : BaseViewBindingFragment<MenuFilterViewModel, ViewDataBindingBase3>() {

    /**
     * Both lazies use LazyThreadSafetyMode.NONE, so each instance is built once on first read
     * without locking. The reads come from the viewModel getter and from onViewCreated.
     */
    private val viewModelLazy = lazy(
        LazyThreadSafetyMode.NONE,
        WelcomeViewModelLazy(25, this, WelcomeLambda(this, 1))
    )
    private val stateLazy = lazy(
        LazyThreadSafetyMode.NONE,
        WelcomeViewModelLazy(24, this, WelcomeLambda(this, 0))
    )

    override val layoutId: Int get() = R.layout.fragment_participant_welcome

    override val viewModel: MenuFilterViewModel get() = viewModelLazy.value as MenuFilterViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.setViewModel(stateLazy.value as HomeNavViewModel)
        FS.unmask(binding!!.root)
    }
}
