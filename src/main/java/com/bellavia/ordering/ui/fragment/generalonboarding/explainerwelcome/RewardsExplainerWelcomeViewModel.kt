/*
 * Exposes a welcome screen title as LiveData derived from the explainer and user types. The source
 * MutableLiveData is created inline and no reference to it is kept, so the title never changes
 * after construction.
 */
package com.bellavia.ordering.ui.fragment.generalonboarding.explainerwelcome

import com.bellavia.ExplainerType
import androidx.lifecycle.MutableLiveData
import com.bellavia.WelcomeState
import com.bellavia.WelcomeStateMapper
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.bellavia.ordering.enums.UserType
import com.bellavia.BaseViewModel

class RewardsExplainerWelcomeViewModel(
    explainerType: ExplainerType,
    userType: UserType
) : BaseViewModel() {
    val welcomeState = MutableLiveData(
        WelcomeState(
            explainerType,
            userType
        )
    ).map(WelcomeStateMapper.title)
        .distinctUntilChanged()
}
