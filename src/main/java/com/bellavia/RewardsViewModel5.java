package com.bellavia;

import java.util.List;

import kotlin.Pair;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.collections.CollectionsKt;

/**
 * Holds rewards screen state in one mutable value; every exposed live value below is derived from
 * it.
 */
public final class RewardsViewModel5 extends BaseViewModel {
    public final long id;
    // The reward-details roles, as the first factory list handed them (AppContext, PromoOrderFetcher,
    // -, ToggleFlow, CardRepository) and the twin MyRewardDetailsViewModel takes them (the promotion
    // removal: DeletePromotionFromOrderUseCase).
    public final PromoOrderFetcher activityActions;
    public final DeletePromotionFromOrderUseCase placeOrderRepository;
    public final ToggleFlow analyticsService;
    public final CardRepository feedbackNavigationActions;
    public final AccountRepository accountRepository;
    public final PaymentRepository paymentRepository;
    public final MutableLiveValue state;
    public final LiveValue loadState;
    public final LiveValue rewardsDetails;
    public final List links;
    public final LiveValue terms;
    public final LiveValue progress;
    public final LiveValue events;
    public final LiveValue action;

    public RewardsViewModel5(long id, AppContext inAppMessage, PromoOrderFetcher activityActions, DeletePromotionFromOrderUseCase placeOrderRepository, ToggleFlow analyticsService, CardRepository feedbackNavigationActions, AccountRepository accountRepository, PaymentRepository paymentRepository) {
        this.id = id;
        this.activityActions = activityActions;
        this.placeOrderRepository = placeOrderRepository;
        this.analyticsService = analyticsService;
        this.feedbackNavigationActions = feedbackNavigationActions;
        this.accountRepository = accountRepository;
        this.paymentRepository = paymentRepository;
        // Starts with the in-app message only; the other state fields begin null or false until
        // the launched jobs fill them.
        this.state = new MutableLiveValue(new RewardsState(inAppMessage, null, false, null));
        // Each derived value passes through distinct, so observers are notified only when the
        // mapped part of the state changes.
        this.loadState = LiveValues.distinct(LiveValues.map(state, new RewardsStateMapper(3)));
        this.rewardsDetails = LiveValues.distinct(LiveValues.map(state, new RewardsStateMapper(4)));
        ViewModelCallback onTermsClick = new ViewModelCallback(this, 5);
        // Pairs the "terms" link key with its click callback; the key must match the link name
        // used by whatever renders the terms text.
        this.links = CollectionsKt.listOf(new Pair<>("terms", onTermsClick));
        this.terms = LiveValues.distinct(LiveValues.map(state, new RewardsStateMapper(5)));
        this.progress = LiveValues.distinct(LiveValues.map(state, new RewardsStateMapper(6)));
        this.events = new LiveValue(1);
        this.action = LiveValues.distinct(LiveValues.map(state, new RewardsStateMapper(7)));
        // Three jobs run in the view model scope, so they are cancelled when the view model is
        // cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RewardsViewModelJob(this, null, 0));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RewardsViewModelJob(this, null, 1));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RewardsViewModelJob(this, null, 2));
    }
}
