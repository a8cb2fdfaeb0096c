/*
 * Drives an account completion form. Profile, submitting and error values are derived from a
 * StateHolder seeded with defaultAppContext and the incoming bundle, while six MutableStateFlow
 * fields hold the editable inputs. Construction dispatches START, launches the profile load and
 * then dispatches END. handleAuthenticationResult reports success to shareEvents, looks up loyalty
 * enrollment and group order participation, pops the current destination and picks the next one.
 */
package com.bellavia.ordering.ui.fragment.signup

import android.os.Bundle
import com.bellavia.AccountTypeRoutes
import com.bellavia.AppContext
import com.bellavia.BundleFactory
import kotlin.Pair as BundlePair
import com.bellavia.CompleteAccountSelectors
import com.bellavia.CompleteAccountState
import androidx.lifecycle.LiveData as DerivedState
import com.bellavia.EventFactory
import com.bellavia.Prefs as GroupOrderParticipantFlowUseCase
import com.bellavia.IsEnrolledInLoyaltyUseCase
import com.bellavia.LoadProfileBlock
import kotlinx.coroutines.flow.MutableStateFlow as MutableValueFlow
import com.bellavia.ProfileFlowUseCase
import com.bellavia.StateHolder
import com.bellavia.SubscribeChannelUseCase
import com.bellavia.UnsubscribeChannelUseCase
import com.bellavia.UpdateProfileUseCase
import com.bellavia.VerificationInfoHolder
import kotlinx.coroutines.flow.firstOrNull
import com.bellavia.getOrDefault
import com.bellavia.getOrNull
import kotlinx.coroutines.launch
import androidx.lifecycle.map as mapState
import kotlinx.coroutines.flow.MutableStateFlow as mutableValueFlowOf
import com.bellavia.ordering.enums.UserType
import com.bellavia.ordering.ui.base.BaseViewModel
import androidx.lifecycle.distinctUntilChanged as toDerivedState
import androidx.lifecycle.viewModelScope

class CompleteAccountViewModel(
    defaultAppContext: AppContext,
    bundle: Bundle?,
    val profileFlowUseCase: ProfileFlowUseCase,
    val unsubscribeChannelUseCase: UnsubscribeChannelUseCase,
    val subscribeChannelUseCase: SubscribeChannelUseCase,
    val isEnrolledInLoyaltyUseCase: IsEnrolledInLoyaltyUseCase,
    val isGroupOrderParticipantFlowUseCase: GroupOrderParticipantFlowUseCase,
    val updateProfileUseCase: UpdateProfileUseCase,
) : BaseViewModel() {

    val state = StateHolder(CompleteAccountState(defaultAppContext, false, null, bundle))

    val profileState: DerivedState<*> =
        state.mapState(CompleteAccountSelectors.PROFILE).toDerivedState()

    /**
     * Each public field below is the same MutableStateFlow instance as its underscored twin, so a
     * value written through either name is seen through both.
     */
    val _firstName = mutableValueFlowOf<String?>(null)
    val _lastName = mutableValueFlowOf<String?>(null)
    val _marketingOptIn = mutableValueFlowOf(false)
    val _smsOptIn = mutableValueFlowOf(false)
    val _phone = mutableValueFlowOf<String?>(null)
    val _birthday = mutableValueFlowOf<String?>(null)

    val firstName: MutableValueFlow<String?> = _firstName
    val lastName: MutableValueFlow<String?> = _lastName
    val marketingOptIn: MutableValueFlow<Boolean> = _marketingOptIn
    val smsOptIn: MutableValueFlow<Boolean> = _smsOptIn
    val phone: MutableValueFlow<String?> = _phone
    val birthday: MutableValueFlow<String?> = _birthday

    val isSubmitting: DerivedState<Boolean> =
        state.mapState(CompleteAccountSelectors.IS_SUBMITTING).toDerivedState()

    val errorState: DerivedState<*> =
        state.mapState(CompleteAccountSelectors.ERROR_STATE).toDerivedState()

    init {
        // launch returns without waiting for LoadProfileBlock to finish, so END can be dispatched
        // before the profile load is done.
        state.dispatch(CompleteAccountSelectors.START)
        viewModelScope.launch(block = LoadProfileBlock(this, null))
        state.dispatch(CompleteAccountSelectors.END)
    }

    suspend fun handleAuthenticationResult() {
        shareEvents.send(BundleFactory.bundleOf(BundlePair("result_key_authenticated", true)))

        // A failed enrollment lookup counts as not enrolled. A group order flow that is empty,
        // emits null or fails counts as not a participant.
        val isEnrolledInLoyalty = isEnrolledInLoyaltyUseCase(Unit).getOrDefault(false)
        val isGroupOrderParticipant =
            isGroupOrderParticipantFlowUseCase(Unit).firstOrNull()?.getOrNull() ?: false

        // Both lookups finish before navigateUp, so the navigate calls below run from the
        // destination reached after popping this one.
        navController.navigateUp()

        // A non-null horizontalPagerValue takes priority over the loyalty check. Otherwise,
        // enrolled true with participant false leads to the NEW user type route. Enrolled true
        // with participant true, or enrolled false, falls through to EventFactory.create().
        when {
            state.value.horizontalPagerValue != null -> {
                refreshEvents.send(
                    BundlePair(
                        "request_key_horizontal_pager",
                        state.value.horizontalPagerValue
                    )
                )
                navController.navigate(VerificationInfoHolder.directions())
            }
            isEnrolledInLoyalty && !isGroupOrderParticipant ->
                navController.navigate(
                    AccountTypeRoutes.forUserType(
                        UserType.NEW
                    )
                )
            else -> navController.navigate(EventFactory.create())
        }
    }
}
