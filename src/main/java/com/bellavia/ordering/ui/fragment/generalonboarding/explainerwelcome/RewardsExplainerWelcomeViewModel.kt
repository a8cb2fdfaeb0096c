package com.bellavia.ordering.ui.fragment.generalonboarding.explainerwelcome

import com.bellavia.ExplainerType
import androidx.lifecycle.MutableLiveData as StateHolder
import com.bellavia.WelcomeState
import com.bellavia.WelcomeStateMapper
import androidx.lifecycle.distinctUntilChanged as asStateFlow
import androidx.lifecycle.map
import com.bellavia.ordering.enums.UserType
import com.bellavia.BaseViewModel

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
