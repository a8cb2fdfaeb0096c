package com.bellavia.ordering.ui.fragment.generalonboarding.explainerwelcome

import com.bellavia.ExplainerType
import com.bellavia.StateHolder
import com.bellavia.WelcomeState
import com.bellavia.WelcomeStateMapper
import com.bellavia.asStateFlow
import androidx.lifecycle.map
import com.bellavia.ordering.enums.UserType
import com.bellavia.ordering.ui.base.BaseViewModel
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds no observers: its state is fixed by the constructor arguments.
 */
class RewardsExplainerWelcomeViewModel(
    explainerType: ExplainerType,
    userType: UserType
) : BaseViewModel() {
    /**
     * Only the mapped title is exposed; the WelcomeState holder is not kept.
     */
    val welcomeState = StateHolder(
        WelcomeState(
            explainerType,
            userType
        )
    ).map(WelcomeStateMapper.title)
        .asStateFlow()
}
