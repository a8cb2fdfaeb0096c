package com.bellavia

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The university onboarding screen's view model (ViewModelInitializer2's case 11 builds it;
 * UniversityOnboardingFragment/-Activity get it). The fragment tracks the experience through
 * [experienceTracker]; the selection buttons write 0 or -1 to [selectionState] (-1: none).
 */
class MenuItemViewModel2(
    val experienceTracker: ExperienceTracker,
) : BaseViewModel() {

    val selectionState = MutableStateFlow(-1)
}
