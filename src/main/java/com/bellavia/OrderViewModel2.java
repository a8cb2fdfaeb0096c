/*
 * Holds one UpdateCountryState in an EventChannel2 and exposes slices of it: each
 * UpdateCountrySelector, built with a different selector number, maps the shared StateFlow,
 * distinctUntilChanged drops repeated values, and all results but one are wrapped as LiveData. The
 * constructor wires every derived stream first and only then launches three
 * OrderViewModelLaunchBlock coroutines, numbered 0 to 2, in the view model's scope.
 */
package com.bellavia;

import kotlinx.coroutines.flow.Flow;

import kotlinx.coroutines.flow.StateFlow;
import kotlin.collections.EmptyList;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowKt;

public final class OrderViewModel2 extends BaseViewModel {

    public final AnnouncementsSyncer analytics;

    public final LoyaltyManager cartState;

    public final AnalyticsTracker4 clock;

    public final LiveData dealState;
    public final EmptyList emptyItems = EmptyList.INSTANCE;

    public final LiveData footerState;

    public final ToggleFlow navigator;
    public final ProfileFlowMapper repository;
    /**
     * Field initializers run before the constructor body, so CountrySelectedListener receives this
     * while the injected fields are still null.
     */
    public final CountrySelectedListener refreshAction = new CountrySelectedListener(this);

    public final SubscriptionSyncUseCase service;

    public final SessionManager session;

    public final IsEnrolledInLoyaltyUseCase settings;

    public final LiveData sideState;

    /**
     * Kept as a Flow rather than LiveData, so consumers collect it themselves.
     */
    public final Flow state;

    /**
     * Initialized here so the constructor can read store.state; the initial state has false flags,
     * null values and an empty list.
     */
    public final EventChannel2<UpdateCountryState> store = new EventChannel2<>(new UpdateCountryState(false, null, null, false, EmptyList.INSTANCE, new GroupOrderParticipantInfoState()));

    public final LiveData badgeState;

    public final LiveData priceState;

    public final LiveData promoState;

    /** The country radio group's options and its selected key (PersonalUpdateFragmentBinding). */
    public final LiveData optionsState;

    public final LiveData selectedKeyState;

    public OrderViewModel2(ProfileFlowMapper profileFlowMapper, SubscriptionSyncUseCase subscriptionSyncUseCase, IsEnrolledInLoyaltyUseCase clock2, SessionManager fulfilmentTriggerUseCase, ToggleFlow toggleFlow, AnnouncementsSyncer announcementsSyncer, LoyaltyManager cartStore, AnalyticsTracker4 analyticsTracker4) {
        super();
        this.repository = profileFlowMapper;
        this.service = subscriptionSyncUseCase;
        this.settings = clock2;
        this.session = fulfilmentTriggerUseCase;
        this.navigator = toggleFlow;
        this.analytics = announcementsSyncer;
        this.cartState = cartStore;
        this.clock = analyticsTracker4;
        StateFlow stateFlowHolder = (StateFlow) this.store.state;
        // Each selector receives the same StateFlow twice; distinctUntilChanged then suppresses
        // values equal to the previous one, so an update that leaves a slice unchanged does not
        // reach its observers.
        this.state = FlowKt.distinctUntilChanged(new UpdateCountrySelector(stateFlowHolder, stateFlowHolder, 23));
        // asLiveData collects the flow only while the LiveData has active observers.
        this.priceState = FlowLiveDataConversions.asLiveData(FlowKt.distinctUntilChanged(new UpdateCountrySelector(stateFlowHolder, stateFlowHolder, 24)));
        this.sideState = FlowLiveDataConversions.asLiveData(FlowKt.distinctUntilChanged(new UpdateCountrySelector(stateFlowHolder, stateFlowHolder, 25)));
        this.footerState = FlowLiveDataConversions.asLiveData(FlowKt.distinctUntilChanged(new UpdateCountrySelector(stateFlowHolder, stateFlowHolder, 26)));
        this.badgeState = FlowLiveDataConversions.asLiveData(FlowKt.distinctUntilChanged(new UpdateCountrySelector(stateFlowHolder, stateFlowHolder, 27)));
        this.promoState = FlowLiveDataConversions.asLiveData(FlowKt.distinctUntilChanged(new UpdateCountrySelector(stateFlowHolder, stateFlowHolder, 28)));
        this.dealState = FlowLiveDataConversions.asLiveData(FlowKt.distinctUntilChanged(new UpdateCountrySelector(stateFlowHolder, stateFlowHolder, 29)));
        this.optionsState = FlowLiveDataConversions.asLiveData(FlowKt.distinctUntilChanged(new UpdateCountrySelector(stateFlowHolder, stateFlowHolder, 30)));
        this.selectedKeyState = FlowLiveDataConversions.asLiveData(FlowKt.distinctUntilChanged(new UpdateCountrySelector(stateFlowHolder, stateFlowHolder, 31)));
        // Launches come last because viewModelScope dispatches on the immediate main dispatcher,
        // which can start a block before launch returns, so every field must already be assigned.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OrderViewModelLaunchBlock(this, 0));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OrderViewModelLaunchBlock(this, 1));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OrderViewModelLaunchBlock(this, 2));
    }
}
