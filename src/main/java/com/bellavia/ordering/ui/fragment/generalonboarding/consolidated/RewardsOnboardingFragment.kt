/*
 * Hosts the rewards explainer page as Compose content inside a fragment. The Koin view model is
 * created on first access from the explainer-page type and the user type in the navigation
 * arguments. onCreateView returns a ComposeView that renders EntryPoint with LocalAuthStatus set
 * to false.
 */
package com.bellavia.ordering.ui.fragment.generalonboarding.consolidated

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.navArgs
import com.bellavia.PageInfo
import com.bellavia.ExplainerType
import com.bellavia.ExplainerViewModel as RewardsExplainerViewModel
import com.bellavia.RewardsOnBoardingFragmentArgs
import com.bellavia.ordering.ui.base.BaseComposeFragment
import com.fullstory.FS
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel
import org.koin.core.parameter.parametersOf

class RewardsOnboardingFragment : BaseComposeFragment<RewardsExplainerViewModel>() {

    override val page: PageInfo = PageInfo("rewards-extras", "home")

    // Koin's explainer view model for the "how it works" page and the arguments' user type.
    override val viewModel: RewardsExplainerViewModel by koinViewModel {
        // Order matters: the explainer type comes first, then the user type. args is read only
        // here, when the view model is first requested.
        parametersOf(ExplainerType.EXPLAINER_PAGE, args.userType)
    }

    private val args by navArgs<RewardsOnBoardingFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Ties disposal to the view's lifecycle, not the fragment's, so the composition ends with
        // this view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner.lifecycle))
        setContent {
            CompositionLocalProvider(
                LocalAuthStatus provides false
            ) {
                EntryPoint(vm = viewModel, state = viewModel.state, navArgs = args)
            }
        }
        // Marks the whole ComposeView as unmasked for FullStory recording.
        FS.unmask(this)
    }
}
