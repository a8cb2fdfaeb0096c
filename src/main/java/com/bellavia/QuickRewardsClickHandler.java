/*
 * Zero-argument callback whose invoke runs one of fourteen rewards-screen actions, chosen by the
 * action code fixed at construction, and always returns Unit. Most branches fetch the fragment's
 * RewardsViewModel3 at call time. They then update its uiState, post through EventBus, track
 * analytics and navigate, or launch an OrderCoroutine in the view model's scope with a per-action
 * code. One branch works on the lazily created MarkerViewModel instead. Codes 0 to 12 each have
 * their own branch, and every other code, negative ones included, runs the refresh branch.
 */
package com.bellavia;

import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab;
import com.bellavia.ordering.ui.fragment.quickrewards.QuickRewardsFragment;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class QuickRewardsClickHandler implements Function0 {
    public final int action;
    public final QuickRewardsFragment fragment;

    public QuickRewardsClickHandler(QuickRewardsFragment quickRewardsFragment, int action) {
        this.action = action;
        this.fragment = quickRewardsFragment;
    }

    @Override
    public final Object invoke() {
        int action = this.action;
        QuickRewardsFragment quickRewardsFragment = this.fragment;
        switch (action) {
            // Codes 0 and 5 both transform the current uiState through update, and differ only in
            // the MappingLambdas code: 15 here and 18 there.
            case 0: {
                int defaultIndex = QuickRewardsFragment.DEFAULT_INDEX;
                quickRewardsFragment.getViewModel().uiState.update(new MappingLambdas(15));
                return Unit.INSTANCE;
            }
            case 1: {
                int defaultIndex = QuickRewardsFragment.DEFAULT_INDEX;
                RewardsViewModel3 viewModel = quickRewardsFragment.getViewModel();
                viewModel.getClass();
                // EventBus.post receives the view model and MappingLambdas code 17; uiState is not
                // touched here.
                EventBus.post(viewModel, new MappingLambdas(17));
                return Unit.INSTANCE;
            }
            case 2: {
                // Kotlin's Lazy creates the MarkerViewModel on the first getValue and returns that
                // same object afterwards, so the first click of this kind may build it.
                MarkerViewModel controller = (MarkerViewModel) ((Lazy) quickRewardsFragment.getRewardsLazy()).getValue();
                controller.getClass();
                MenuToggle transform = new MenuToggle();
                // The menu state is toggled before Unit is emitted on the events channel, so the
                // change is already in place when the event goes out.
                controller.menuState.update(transform);
                EventChannel<Unit> events = controller.events;
                Unit unit = Unit.INSTANCE;
                events.emit(unit);
                return unit;
            }
            case 3: {
                int defaultIndex = QuickRewardsFragment.DEFAULT_INDEX;
                RewardsViewModel3 viewModel = quickRewardsFragment.getViewModel();
                // TabNavigation chooses the destination; it receives the session manager along
                // with the view model.
                TabNavigation.navigateByRewardsFeature(viewModel, viewModel.sessionManager);
                return Unit.INSTANCE;
            }
            case 4: {
                int defaultIndex = QuickRewardsFragment.DEFAULT_INDEX;
                RewardsViewModel3 viewModel = quickRewardsFragment.getViewModel();
                viewModel.getClass();
                // Codes 4, 7, 8 and 10 only start an OrderCoroutine, with codes 11, 13, 12 and 10,
                // in viewModelScope. They return at once without waiting, and the work is
                // cancelled with that scope when the view model is cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OrderCoroutine(viewModel, null, 11));
                return Unit.INSTANCE;
            }
            case 5: {
                int defaultIndex = QuickRewardsFragment.DEFAULT_INDEX;
                quickRewardsFragment.getViewModel().uiState.update(new MappingLambdas(18));
                return Unit.INSTANCE;
            }
            case 6: {
                int defaultIndex = QuickRewardsFragment.DEFAULT_INDEX;
                RewardsViewModel3 viewModel = quickRewardsFragment.getViewModel();
                viewModel.getClass();
                TabNavigation.navigateToBottomTab(viewModel, BottomNavTab.SCAN);
                return Unit.INSTANCE;
            }
            case 7: {
                int defaultIndex = QuickRewardsFragment.DEFAULT_INDEX;
                RewardsViewModel3 viewModel = quickRewardsFragment.getViewModel();
                viewModel.getClass();
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OrderCoroutine(viewModel, null, 13));
                return Unit.INSTANCE;
            }
            case 8: {
                int defaultIndex = QuickRewardsFragment.DEFAULT_INDEX;
                RewardsViewModel3 viewModel = quickRewardsFragment.getViewModel();
                viewModel.getClass();
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OrderCoroutine(viewModel, null, 12));
                return Unit.INSTANCE;
            }
            case 9: {
                int defaultIndex = QuickRewardsFragment.DEFAULT_INDEX;
                RewardsViewModel3 viewModel = quickRewardsFragment.getViewModel();
                // The rewards-logged-in event is tracked, with the dispatcher provider attached,
                // before MappingLambdas code 20 is posted.
                viewModel.analyticsTracker.track(ViewInsetsUtils.attachContext(new TrackedEvent("rewards-logged-in", null), viewModel.dispatcherProvider));
                EventBus bus = EventBus.INSTANCE;
                EventBus.post(viewModel, new MappingLambdas(20));
                return Unit.INSTANCE;
            }
            case 10: {
                int defaultIndex = QuickRewardsFragment.DEFAULT_INDEX;
                RewardsViewModel3 viewModel = quickRewardsFragment.getViewModel();
                viewModel.getClass();
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OrderCoroutine(viewModel, null, 10));
                return Unit.INSTANCE;
            }
            case 11: {
                int defaultIndex = QuickRewardsFragment.DEFAULT_INDEX;
                RewardsViewModel3 viewModel = quickRewardsFragment.getViewModel();
                // When CursorUtils.isUnderAgeWindowOpen reports true for the config repository,
                // the current offers are shown. Otherwise the create-account event is tracked and
                // navigation goes to account creation.
                if (CursorUtils.isUnderAgeWindowOpen(viewModel.configRepository)) {
                    viewModel.showOffers(viewModel.offersRepository.getOffers());
                } else {
                    viewModel.analyticsTracker.track(CreateAccountEvent.CREATE_ACCOUNT);
                    AppUtils.navigateToCreateAccount(viewModel);
                }
                return Unit.INSTANCE;
            }
            case 12: {
                int defaultIndex = QuickRewardsFragment.DEFAULT_INDEX;
                RewardsViewModel3 viewModel = quickRewardsFragment.getViewModel();
                // The sign-in engagement is tracked first, and only then does navigation to
                // sign-in start.
                viewModel.analyticsTracker.track(SignInScreenEngagement.signIn);
                AppUtils.navigateToSignIn(viewModel);
                return Unit.INSTANCE;
            }
            default: {
                // Any code not matched above lands here, whether it is 13 or -1.
                int defaultIndex = QuickRewardsFragment.DEFAULT_INDEX;
                RewardsViewModel3 viewModel = quickRewardsFragment.getViewModel();
                viewModel.analyticsTracker.track(RefreshEngagement.refresh);
                // uiState is set synchronously to a copy marked RefreshingState(true) before the
                // coroutine with code 9 is launched. The refreshing flag is therefore already set
                // when invoke returns.
                viewModel.uiState.setValue(BreakIteratorUtils.copyWith((OrderState3) viewModel.uiState.getValue(), new RefreshingState(true)));
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OrderCoroutine(viewModel, null, 9));
                return Unit.INSTANCE;
            }
        }
    }
}
