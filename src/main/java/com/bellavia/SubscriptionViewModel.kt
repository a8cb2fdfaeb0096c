package com.bellavia

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.Flow as DataFlow

class SubscriptionViewModel(
    api: AppContext,
    val repository: CardRepository,
    val pickupRepository: PickupRepository,
    val configRepository: ConfigRepository,
    val profileSyncer: ProfileSyncer,
    val orderHistoryRepository: OrderHistoryRepository,
    val storesUseCase: StoresUseCase,
    val accountStore: AccountStore,
    val booleanFlowProcessor: BooleanFlowProcessor,
    val rewardsOnboardingChecker: RewardsOnboardingChecker,
    val smsConsentSyncUseCase: SmsConsentSyncUseCase,
    val resultResolver: ResultResolver,
    val featureFlagManager: FeatureFlagManager
) : BaseViewModel() {

    /**
     * The view state starts from api with every flag false and both nullable fields null. Every
     * projection below reads from this one store.
     */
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
        selection4Flow = ViewStateSelector(state, state, 4).distinctUntilChanged()
        selection5 = StateConversions.toState(ViewStateSelector(state, state, 5).distinctUntilChanged())
        selection6 = StateConversions.toState(ViewStateSelector(state, state, 6).distinctUntilChanged())
        selection7 = StateConversions.toState(ViewStateSelector(state, state, 7).distinctUntilChanged())
        selection8 = StateConversions.toState(ViewStateSelector(state, state, 8).distinctUntilChanged())
        selection9 = StateConversions.toState(ViewStateSelector(state, state, 9).distinctUntilChanged())
        selection10 = StateConversions.toState(ViewStateSelector(state, state, 10).distinctUntilChanged())
        selection11 = StateConversions.toState(ViewStateSelector(state, state, 11).distinctUntilChanged())
        selection12Flow = ViewStateSelector(state, state, 12).distinctUntilChanged()
        mapping25 = StateConversions.toState(ViewStateMapper(state, state, 25).distinctUntilChanged())
        mapping26 = StateConversions.toState(ViewStateMapper(state, state, 26).distinctUntilChanged())
        mapping27 = StateConversions.toState(ViewStateMapper(state, state, 27).distinctUntilChanged())
        mapping28 = StateConversions.toState(ViewStateMapper(state, state, 28).distinctUntilChanged())
        mapping29 = StateConversions.toState(ViewStateMapper(state, state, 29).distinctUntilChanged())
        selection0 = StateConversions.toState(ViewStateSelector(state, state, 0).distinctUntilChanged())
        selection1 = StateConversions.toState(ViewStateSelector(state, state, 1).distinctUntilChanged())
        selection2Flow = ViewStateSelector(state, state, 2).distinctUntilChanged()
        // selection2 reuses selection2Flow instead of building a second selector, so the flow and
        // the state come from one source.
        selection2 = StateConversions.toState(selection2Flow)
        selection3Flow = ViewStateSelector(state, state, 3).distinctUntilChanged()
        // These two are built last of the projections because they receive this. Every field
        // assigned above is already set when they get it.
        derived0 = StateConversions.toState(ViewModelStateMapper(state, state, this, 0).distinctUntilChanged())
        derived1 = StateConversions.toState(ViewModelStateMapper(state, state, this, 1).distinctUntilChanged())

        // These four jobs start in init, so they run once per view model. Work that must repeat on
        // every screen start belongs in onStart.
        this.viewModelScope.launch(block = SubscriptionInitJob(0, this, null))
        this.viewModelScope.launch(block = SubscriptionInitJob(1, this, null))
        this.viewModelScope.launch(block = SubscriptionInitJob(2, this, null))
        this.viewModelScope.launch(block = SubscriptionInitJob(3, this, null))
    }

    fun openUrl(url: String) {
        // The URL is not checked here. startActivity throws ActivityNotFoundException when no app
        // can handle the URI.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        context.startActivity(intent)
    }

    override fun onStart(owner: LifecycleOwner) {
        // This runs on every lifecycle start, so the task can be launched many times over the view
        // model's life.
        this.viewModelScope.launch(block = ScopedTask(this, null, 18))
    }

    /**
     * Returns false when no profile is loaded or it has no student record. The status match
     * ignores case, so "ACTIVE" also counts.
     */
    fun isCollegeActive(): Boolean {
        val collegeInfo = _viewState.state.stateFlow.value.profile
        if (collegeInfo == null) return false
        return collegeInfo.student?.studentStatus.equals("active", true)
    }

    /**
     * This returns without waiting. The action runs in the view model's scope.
     */
    fun startAction(launchable: ConstraintWidget) =
        this.viewModelScope.launch(block = SubscriptionActionJob(this, launchable, null, 1))

}
