/*
 * Holds the announcements screen's state in one StateHolder that four flows fill in after
 * construction: auth status, the cached announcement, the app context and loyalty enrollment. Each
 * field the screen reads is a mapped, de-duplicated LiveData over that holder. One-shot actions go
 * out through EventChannels for the fragment to observe. Resuming the screen marks the
 * announcement as seen.
 */
package com.bellavia.ordering.ui.fragment.announcements

import androidx.lifecycle.viewModelScope
import com.bellavia.AnnouncementsState
import com.bellavia.AppContext
import com.bellavia.AppContextFlowUseCase
import com.bellavia.AuthStatusFlowUseCase
import com.bellavia.CachedAnnouncementFlowUseCase
import com.bellavia.ServiceEnvironment
import com.bellavia.EventChannel
import com.bellavia.IsEnrolledInLoyaltyFlowUseCase
import androidx.lifecycle.LifecycleOwner
import com.bellavia.PreferencesStore
import com.bellavia.SetAnnouncementToSeenUseCase
import com.bellavia.StateHolder
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.bellavia.BaseViewModel
import kotlinx.coroutines.launch

class AnnouncementsViewModel(
    defaultAppContext: AppContext,
    val authStatusFlowUseCase: AuthStatusFlowUseCase,
    val cachedAnnouncementFlowUseCase: CachedAnnouncementFlowUseCase,
    val setAnnouncementToSeenUseCase: SetAnnouncementToSeenUseCase,
    val appContextFlowUseCase: AppContextFlowUseCase,
    val enrolledInLoyaltyFlowUseCase: IsEnrolledInLoyaltyFlowUseCase,
    environment: ServiceEnvironment,
    val preferenceManager: PreferencesStore,
) : BaseViewModel() {

    /**
     * Starts from the injected default app context and environment, with three false flags and two
     * nulls, until the collectors in init replace its fields one by one.
     */
    val state = StateHolder(
        AnnouncementsState(defaultAppContext, false, false, false, null, null, environment),
    )

    // region State

    val announcements =
        state
            .map { it.announcements }
            .distinctUntilChanged()

    /**
     * As with the other projections, distinctUntilChanged means an update to an unrelated field,
     * such as auth status, does not re-notify observers of this count.
     */
    val unreadCount =
        state
            .map { it.unreadCount }
            .distinctUntilChanged()

    val isLoading =
        state
            .map { it.isLoading }
            .distinctUntilChanged()

    val isEmpty =
        state
            .map { it.isEmpty }
            .distinctUntilChanged()

    val isEnrolled =
        state
            .map { it.isEnrolled }
            .distinctUntilChanged()

    val uiState =
        state
            .map { it.uiState }
            .distinctUntilChanged()

    // endregion

    // region Event

    val linkClickEvent: EventChannel<String?> = EventChannel()

    val errorEvent: EventChannel<String?> = EventChannel()

    val dismissEvent: EventChannel<Unit> = EventChannel()

    val loyaltyEvent: EventChannel<Boolean> = EventChannel()

    // endregion

    // region Lifecycle

    override fun onResume(owner: LifecycleOwner) {
        // Runs on every resume, not just once, so each return to the screen marks the announcement
        // as seen again.
        viewModelScope.launch {
            setAnnouncementToSeenUseCase()
        }
    }

    init {
        // Each collector copies the current state and swaps only its own field, so the four flows
        // can arrive in any order without erasing each other's values. They run until
        // viewModelScope is cleared.
        viewModelScope.launch {
            authStatusFlowUseCase().collect { authStatus ->
                state.value = state.value.copy(authStatus = authStatus)
            }
        }
        viewModelScope.launch {
            cachedAnnouncementFlowUseCase().collect { announcement ->
                state.value = state.value.copy(announcement = announcement)
            }
        }
        viewModelScope.launch {
            appContextFlowUseCase.observe(Unit).collect { appContext ->
                state.value = state.value.copy(appContext = appContext)
            }
        }
        viewModelScope.launch {
            enrolledInLoyaltyFlowUseCase().collect { enrolled ->
                state.value = state.value.copy(isEnrolled = enrolled)
            }
        }
    }

    // endregion
}
