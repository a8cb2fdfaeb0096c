package com.bellavia;

import kotlinx.coroutines.flow.Flow;

import kotlinx.coroutines.flow.StateFlow;
import kotlin.collections.EmptyList;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowKt;

public final class OrderViewModel2 extends BaseViewModel {

    public final AnnouncementsSyncer analytics;

    public final LoyaltyManager cartState;

    public final AnalyticsTracker4 clock;

    public final AllergyCallback dealState;
    public final EmptyList emptyItems = EmptyList.INSTANCE;

    public final AllergyCallback footerState;

    public final ToggleFlow navigator;
    public final ProfileFlowMapper repository;
    public final MultiRoleHandler refreshAction = new MultiRoleHandler(this, 12);

    public final SubscriptionSyncUseCase service;

    public final SessionManager session;

    public final IsEnrolledInLoyaltyUseCase settings;

    public final AllergyCallback sideState;

    public final Flow state;

    /**
     * Initial state is empty: false flags, null fields and no items, so collectors see a value
     * before any work runs.
     */
    public final EventChannel2 store = new EventChannel2(new UpdateCountryState(false, null, null, false, EmptyList.INSTANCE, new GroupOrderParticipantInfoState()));

    public final AllergyCallback badgeState;

    public final AllergyCallback priceState;

    public final AllergyCallback promoState;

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
        // Each derived flow reads the same holder, and the integer picks which projection it maps
        // to.
        this.state = FlowKt.distinctUntilChanged(new MappedStateFlow(stateFlowHolder, stateFlowHolder, 23));
        this.priceState = ContextDrawableHelper.toAllergyCallback(FlowKt.distinctUntilChanged(new MappedStateFlow(stateFlowHolder, stateFlowHolder, 24)));
        this.sideState = ContextDrawableHelper.toAllergyCallback(FlowKt.distinctUntilChanged(new MappedStateFlow(stateFlowHolder, stateFlowHolder, 25)));
        this.footerState = ContextDrawableHelper.toAllergyCallback(FlowKt.distinctUntilChanged(new MappedStateFlow(stateFlowHolder, stateFlowHolder, 26)));
        this.badgeState = ContextDrawableHelper.toAllergyCallback(FlowKt.distinctUntilChanged(new MappedStateFlow(stateFlowHolder, stateFlowHolder, 27)));
        this.promoState = ContextDrawableHelper.toAllergyCallback(FlowKt.distinctUntilChanged(new MappedStateFlow(stateFlowHolder, stateFlowHolder, 28)));
        this.dealState = ContextDrawableHelper.toAllergyCallback(FlowKt.distinctUntilChanged(new MappedStateFlow(stateFlowHolder, stateFlowHolder, 29)));
        // Three background blocks start at construction, tied to the view model scope, so they are
        // cancelled with it.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OrderViewModelLaunchBlock(this, null, 0));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OrderViewModelLaunchBlock(this, null, 1));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OrderViewModelLaunchBlock(this, null, 2));
    }
}
