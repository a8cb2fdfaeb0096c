/*
 * Records a university-onboarding experience and renders UniversityOnboardingScreen in Compose
 * with this fragment's own view model.
 */
package com.bellavia.ordering.ui.fragment.university

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import com.bellavia.ExperienceType
import com.bellavia.MenuItemViewModel2
import org.koin.androidx.viewmodel.ext.android.viewModel

class UniversityOnboardingFragment : Fragment() {

    /**
     * viewModel() scopes this instance to the fragment, not to its activity.
     */
    private val lazyViewModel: MenuItemViewModel2 by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tracking happens in onCreate, so it runs once per fragment instance. It does not repeat
        // when only the view is recreated, but it runs again if the fragment itself is recreated.
        lazyViewModel.experienceTracker.trackExperience(ExperienceType.UNIVERSITY_ONBOARDING)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // With this strategy the composition is disposed as soon as the view leaves the window,
        // whatever the fragment's lifecycle state.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        setContent {
            UniversityOnboardingScreen(viewModel = lazyViewModel)
        }
    }
}
