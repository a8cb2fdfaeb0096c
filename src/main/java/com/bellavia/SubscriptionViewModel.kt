/*
 * Holds the subscription preferences screen state in one ViewStateStore and exposes it as
 * deduplicated projections, some as Flow and most as LiveData for the layout. The init block
 * builds all projections from that single state and launches four init jobs, and onStart launches
 * another task. User actions such as opt-outs, personalized-content changes and consent updates
 * run through startAction in viewModelScope. Failures surface through showGenericError.
 */
package com.bellavia

import com.bellavia.CheckoutOwner
import androidx.lifecycle.asLiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import androidx.lifecycle.MutableLiveData
import androidx.navigation.ActionOnlyNavDirections
import com.bellavia.ordering.R
import com.bellavia.data.network.model.customer.UpdateProfileBody
import com.bellavia.ordering.model.StringResourceHolder
import kotlinx.coroutines.flow.Flow as DataFlow

private typealias StateValue = androidx.lifecycle.LiveData<Any?>

class SubscriptionViewModel(
    api: AppContext,
    val repository: CardRepository,
    val pickupRepository: PickupRepository,
    val configRepository: CheckoutOwner,
    val profileSyncer: ProfileSyncer,
    val orderHistoryRepository: OrderHistoryRepository,
    val storesUseCase: StoresUseCase,
    val accountStore: AccountStore,
    val booleanFlowProcessor: BooleanFlowProcessor,
    val rewardsOnboardingChecker: RewardsOnboardingChecker,
    val smsConsentSyncUseCase: SmsConsentSyncUseCase,
    val resultResolver: ResultResolver,
    val featureFlagManager: FeatureFlagManager,
    val consentSource: PSource
) : BaseViewModel() {

    // The single source that every selector, mapper and project call below reads.
    val _viewState = ViewStateStore(SubscriptionsState(api, false, null, null, false, false, false))

    // Projections of the view state, selected by index
    val selection4Flow: DataFlow<Any?>
    val selection5: StateValue
    val selection6: StateValue
    val selection7: StateValue
    val selection8: StateValue
    val selection9: StateValue
    val selection10: StateValue
    val selection11: StateValue
    val selection12Flow: DataFlow<Any?>
    val mapping25: StateValue
    val mapping26: StateValue
    val mapping27: StateValue
    val mapping28: StateValue
    val mapping29: StateValue
    val selection0: StateValue
    val selection1: StateValue
    val selection2Flow: DataFlow<Any?>
    val selection2: StateValue
    val selection3Flow: DataFlow<Any?>
    val derived0: StateValue
    val derived1: StateValue

    init {
        val state = _viewState.state
        // The index picks which part of the state a selector yields; distinctUntilChanged drops
        // repeats, so a state change that leaves that part equal emits nothing.
        selection4Flow = ViewStateSelector(state, state, 4).distinctUntilChanged()
        selection5 = ViewStateSelector(state, state, 5).distinctUntilChanged().asLiveData()
        selection6 = ViewStateSelector(state, state, 6).distinctUntilChanged().asLiveData()
        selection7 = ViewStateSelector(state, state, 7).distinctUntilChanged().asLiveData()
        selection8 = ViewStateSelector(state, state, 8).distinctUntilChanged().asLiveData()
        selection9 = ViewStateSelector(state, state, 9).distinctUntilChanged().asLiveData()
        selection10 = ViewStateSelector(state, state, 10).distinctUntilChanged().asLiveData()
        selection11 = ViewStateSelector(state, state, 11).distinctUntilChanged().asLiveData()
        selection12Flow = ViewStateSelector(state, state, 12).distinctUntilChanged()
        mapping25 = ViewStateMapper(state, state, 25).distinctUntilChanged().asLiveData()
        mapping26 = ViewStateMapper(state, state, 26).distinctUntilChanged().asLiveData()
        mapping27 = ViewStateMapper(state, state, 27).distinctUntilChanged().asLiveData()
        mapping28 = ViewStateMapper(state, state, 28).distinctUntilChanged().asLiveData()
        mapping29 = ViewStateMapper(state, state, 29).distinctUntilChanged().asLiveData()
        selection0 = ViewStateSelector(state, state, 0).distinctUntilChanged().asLiveData()
        selection1 = ViewStateSelector(state, state, 1).distinctUntilChanged().asLiveData()
        selection2Flow = ViewStateSelector(state, state, 2).distinctUntilChanged()
        // Shares selection2Flow's pipeline; asLiveData collects it only while the LiveData has
        // active observers.
        selection2 = selection2Flow.asLiveData()
        selection3Flow = ViewStateSelector(state, state, 3).distinctUntilChanged()
        // Unlike the plain selectors, this mapper also receives the view model itself, so its
        // mapping can use the view model's members.
        derived0 = ViewModelStateMapper(state, state, this, 0).distinctUntilChanged().asLiveData()
        derived1 = ViewModelStateMapper(state, state, this, 1).distinctUntilChanged().asLiveData()

        // The four init jobs run concurrently in viewModelScope and are cancelled when the view
        // model is cleared; launch order does not fix the order in which they finish.
        this.viewModelScope.launch(block = SubscriptionInitJob(0, this, null))
        this.viewModelScope.launch(block = SubscriptionInitJob(1, this, null))
        this.viewModelScope.launch(block = SubscriptionInitJob(2, this, null))
        this.viewModelScope.launch(block = SubscriptionInitJob(3, this, null))
    }

    override fun onStart(owner: LifecycleOwner) {
        // Each start launches a new task, and nothing here cancels the one from an earlier start.
        this.viewModelScope.launch(block = ScopedTask(this, null, 18))
    }

    // The values the preferences layout binds (SubscriptionPreferencesBinding), from the view state.
    @JvmField val rewardsVisible: StateValue = mapping27
    // Initializers and init run in declaration order, so these aliases must stay below init; above
    // it they would read the projections before they are assigned.
    @JvmField val rewardsMessage: StateValue = mapping25
    // project builds a fresh pipeline from the state flow, unlike the aliases that reuse the
    // pipelines built in init; with no profile this emits null.
    @JvmField val emailAddress: StateValue = project { it.profile?.email }
    // Becomes true as soon as any profile is loaded, whatever its contents.
    @JvmField val emailSectionVisible: StateValue = project { it.profile != null }
    @JvmField val emailChecked: StateValue = selection6
    @JvmField val smsSectionVisible: StateValue = selection5
    @JvmField val phoneNumber: StateValue = project { it.profile?.phoneNumber }
    @JvmField val smsChecked: StateValue = selection8
    @JvmField val smsHeader: StateValue = mapping26
    @JvmField val phoneUndeliverable: StateValue = selection10
    @JvmField val smsUnavailable: StateValue = selection11
    @JvmField val groupOrderVisible: StateValue = project { it.isGroupOrderParticipant }
    @JvmField val offersVisible: StateValue = selection7
    // The join-rewards button, for a customer who may subscribe and is not a member yet.
    @JvmField val actionVisible: StateValue = project { it.isSubscriptionAvailable && !it.isLoyaltyMember }
    @JvmField val footerVisible: StateValue = selection1
    @JvmField val termsText: StateValue = project { StringResourceHolder(R.string.subscribe_terms_of_use) }
    // The list is equal on every state change, so distinctUntilChanged lets through only the first
    // one.
    @JvmField val termsArgs: StateValue = project { emptyList<Any>() }
    // The store's state object itself, not a projection, so it carries every change.
    @JvmField val uiState = _viewState.state

    // What the screen collects itself (SubscriptionCollector): whether the subscribe opt-in shows,
    // and the toggle that shows otherwise.
    val subscriptionsFlow: DataFlow<Any?> = selection2Flow
    val fallbackFlow: DataFlow<Any?> = selection3Flow

    /** The screen's dialogs go out on the base's dialog stream, which the fragment shows. */
    @JvmField val dialogEvent: MutableLiveData<Any?> = dialogEvents

    // Maps each state through select, drops repeats, then exposes the result as LiveData collected
    // while observed.
    private fun project(select: (SubscriptionsState) -> Any?): StateValue =
        _viewState.state.stateFlow.map(select).distinctUntilChanged().asLiveData()

    /** Leaving rewards also ends a campus membership, so an active student confirms it first. */
    fun shouldConfirmLeave(): Boolean = isCollegeActive()

    /** Opens the leave-rewards dialog, which asks the reason and unsubscribes. */
    fun leaveRewards() {
        // An action-only direction carries no arguments, so the dialog gets nothing from this
        // screen.
        EventBus.send(this) { it.navigateExternal { ActionOnlyNavDirections(R.id.action_to_leave_rewards) } }
    }

    /** A switch turned off: withdraws that consent, with progress shown meanwhile. */
    fun optOut(consent: ConsentType) =
        startAction { updateConsent(consent, false) }

    /**
     * The personalized-offers switch (what the twin's UpdateProfilePersonalizedContentUseCase does):
     * saves the choice on the profile, then loads the profile again; a failed save shows the generic error.
     */
    fun updatePersonalizedContent(optedIn: Boolean) = startAction {
        val profiles = profileSyncer.profileRepository
        // executeSuspend wraps the API call, so the outcome comes back as a result value rather
        // than an exception.
        val response = profiles.executeSuspend {
            profiles.profileApi.value.updateProfile(UpdateProfileBody(optedIntoPersonalization = optedIn), false)
        }
        // Any result other than ApiSuccess, whatever its error, goes to the generic error.
        if (response is ApiSuccess<*>) profileSyncer.sync() else showGenericError(false)
    }

    /** Subscribes or withdraws [consent]; a failure (not a cancellation) shows the generic error. */
    suspend fun updateConsent(consent: ConsentType, subscribe: Boolean) {
        // Each call sends a one-element list; subscribing uses execute and withdrawing uses
        // unsubscribe.
        val result = if (subscribe) consentSource.execute(listOf(consent)) else consentSource.unsubscribe(listOf(consent))
        // A success does nothing more here; this method does not reload the profile afterwards.
        if (result is Failure && result.error !is CancellationError) showGenericError(false)
    }

    fun isCollegeActive(): Boolean {
        val collegeInfo = _viewState.state.stateFlow.value.profile
        // With no profile loaded, the student check is false.
        if (collegeInfo == null) return false
        // Case-insensitive, so "Active" or "ACTIVE" also count; if collegeU is null the safe call
        // gives null and the nullable equals returns false.
        return collegeInfo.collegeU?.studentStatus.equals("active", true)
    }

    // Returns the launched Job, so a caller may cancel the action.
    fun startAction(launchable: suspend () -> Unit) =
        this.viewModelScope.launch(block = SubscriptionActionJob(this, launchable, null, 1))

}
