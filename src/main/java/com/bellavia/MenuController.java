package com.bellavia;

import kotlinx.coroutines.flow.Flow;
import com.bellavia.ordering.ui.fragment.menutab.MenuTabsState;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowKt;

/**
 * State starts from a MenuTabsState in MenuMode.NORMAL, and every exposed flow is a projection of
 * that one holder.
 */
public final class MenuController extends BaseViewModel {
    public final CarouselRepository analytics;
    public final ResourceProvider2 featureFlags;
    public final ReviewFlowUseCase logger;
    public final EventQueue menuItemSelection;
    public final SharedState menuItems;
    public final SharedState menuTabsFlow;
    public final ReviewItemCardUseCase navigator;
    public final MenuPreferences preferences;
    public final CarouselCacheKeyUseCase repository;
    public final MenuTabsUseCase resourceProvider;
    public final StateHolder3<MenuTabsState> state;
    public final EventQueue tabSelection;
    public final Flow tabsState;
    public final EventTracker tracker;

    public MenuController(
            CarouselRepository carouselRepository,
            ReviewFlowUseCase reviewFlowUseCase,
            EventTracker eventTracker,
            ReviewItemCardUseCase reviewItemCardUseCase,
            ResourceProvider2 resourceProvider2,
            CarouselCacheKeyUseCase carouselCacheKeyUseCase,
            MenuTabsUseCase menuTabsUseCase,
            MenuPreferences menuPreferences
    ) {
        StateHolder3<MenuTabsState> stateHolder = new StateHolder3<>(
                new MenuTabsState(
                        0,
                        false,
                        false,
                        false,
                        MenuMode.NORMAL,
                        false,
                        null,
                        null,
                        false
                )
        );
        this.state = stateHolder;
        this.analytics = carouselRepository;
        this.logger = reviewFlowUseCase;
        this.tracker = eventTracker;
        this.navigator = reviewItemCardUseCase;
        this.featureFlags = resourceProvider2;
        this.repository = carouselCacheKeyUseCase;
        this.resourceProvider = menuTabsUseCase;
        this.preferences = menuPreferences;
        // All three projections read from this same dispatcher and differ only in their selector.
        final Dispatcher2 dispatcher = (Dispatcher2) stateHolder.state;
        Flow flowD = FlowKt.distinctUntilChanged(
                new StateProjection(dispatcher, dispatcher, 26)
        );
        this.tabsState = flowD;
        // tabsState is left as a plain flow, while menuTabsFlow and menuItems are wrapped as
        // shared state.
        this.menuTabsFlow = CommonExtensions.toSharedState(
                FlowKt.distinctUntilChanged(
                        new StateProjection(dispatcher, dispatcher, 27)
                )
        );
        this.tabSelection = new EventQueue(1);
        this.menuItems = CommonExtensions.toSharedState(
                FlowKt.distinctUntilChanged(
                        new StateProjection(dispatcher, dispatcher, 28)
                )
        );
        this.menuItemSelection = new EventQueue(1);
        // The tasks are launched last, after every field is assigned, so each task can read any of
        // them.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MenuControllerTask(this, null, 0));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MenuControllerTask(this, null, 1));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MenuControllerTask(this, null, 2));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MenuControllerTask(this, null, 3));
    }
}
