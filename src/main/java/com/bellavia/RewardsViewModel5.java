/*
 * Holds the screen state for one reward, identified by id, as a single MutableLiveData and exposes
 * read-only views of it. Each view maps the state through a RewardDetailsSelector with its own
 * index and drops repeated values. Work runs as RewardsViewModelJob coroutines in the view model's
 * scope: three start when the object is built and another on each redeem click, each told apart by
 * its last argument.
 */
package com.bellavia;

import java.util.List;

import kotlin.Pair;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.collections.CollectionsKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

public final class RewardsViewModel5 extends BaseViewModel {
    public final long id;
    // The reward-details roles, as the first factory list handed them (AppContext, PromoOrderFetcher,
    // -, ToggleFlow, CardRepository) and the twin MyRewardDetailsViewModel takes them (the promotion
    // removal: DeletePromotionFromOrderUseCase); the last two as that list's AnalyticsTracker4 and
    // RewardsRepository (the stored rewards the reward is found in by id).
    public final PromoOrderFetcher activityActions;
    public final DeletePromotionFromOrderUseCase placeOrderRepository;
    public final ToggleFlow analyticsService;
    public final CardRepository feedbackNavigationActions;
    public final AnalyticsTracker4 accountRepository;
    public final RewardsRepository paymentRepository;
    /**
     * loadState, rewardsDetails, terms, progress and action are all derived from it, so they
     * change only when this value is set.
     */
    public final MutableLiveData<MyRewardDetailsState> state;
    public final LiveData loadState;
    public final LiveData rewardsDetails;
    public final List links;
    public final LiveData terms;
    public final LiveData progress;
    public final LiveData events;
    public final LiveData action;
    /** Sent once the redeem click went through: the screen goes back (MyRewardDetailsFragment). */
    public final EventChannel navigateUpEvent = new EventChannel();

    public RewardsViewModel5(long id, AppContext inAppMessage, PromoOrderFetcher activityActions, DeletePromotionFromOrderUseCase placeOrderRepository, ToggleFlow analyticsService, CardRepository feedbackNavigationActions, AnalyticsTracker4 accountRepository, RewardsRepository paymentRepository) {
        this.id = id;
        this.activityActions = activityActions;
        this.placeOrderRepository = placeOrderRepository;
        this.analyticsService = analyticsService;
        this.feedbackNavigationActions = feedbackNavigationActions;
        this.accountRepository = accountRepository;
        this.paymentRepository = paymentRepository;
        // Starts with the given AppContext and null, false and null for the other three slots, so
        // the mapped views first see these values.
        this.state = new MutableLiveData<>(new MyRewardDetailsState(inAppMessage, null, false, null));
        // distinctUntilChanged wraps each map, so an observer hears a view only when its selected
        // value differs from the last one, not on every state change.
        this.loadState = Transformations.distinctUntilChanged(Transformations.map(state, new RewardDetailsSelector(3)));
        this.rewardsDetails = Transformations.distinctUntilChanged(Transformations.map(state, new RewardDetailsSelector(4)));
        RewardTermsClick onTermsClick = new RewardTermsClick(this);
        // A one-element list pairing the key "terms" with the click handler that receives this
        // view model.
        this.links = CollectionsKt.listOf(new Pair<>("terms", onTermsClick));
        this.terms = Transformations.distinctUntilChanged(Transformations.map(state, new RewardDetailsSelector(5)));
        this.progress = Transformations.distinctUntilChanged(Transformations.map(state, new RewardDetailsSelector(6)));
        // Unlike the views around it, events is its own EventChannel and is not derived from
        // state.
        this.events = new EventChannel(1);
        this.action = Transformations.distinctUntilChanged(Transformations.map(state, new RewardDetailsSelector(7)));
        // These launches come last, after every field is set, because each job receives this view
        // model; viewModelScope cancels them when the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RewardsViewModelJob(this, null, 0));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RewardsViewModelJob(this, null, 1));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RewardsViewModelJob(this, null, 2));
    }

    /** The redeem button (RewardDetailBindingImpl): the reward goes on the current order, or off it when applied. */
    public final void onRedeemClicked() {
        // Each click starts a separate job, so a second click while one runs launches another
        // rather than waiting.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RewardsViewModelJob(this, null, 3));
    }
}
