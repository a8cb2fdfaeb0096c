package com.bellavia;

import androidx.lifecycle.LiveData;
import kotlinx.coroutines.flow.Flow;
import com.bellavia.ordering.ui.fragment.menutab.MenuTabsState;
import kotlinx.coroutines.Job;

/**
 * State starts from a MenuTabsState in MenuMode.NORMAL, and every exposed flow is a projection of
 * that one holder.
 */
public final class MenuController extends BaseViewModel {
    public final AuthStatusFlowUseCase authStatusFlowUseCase;
    public final ResourceProvider2 featureFlags;
    public final CurrentOrderFlowUseCase currentOrderFlowUseCase;
    public final EventChannel<Object> menuItemSelection;
    public final LiveData<Object> groupOrderState;
    public final LiveData<Object> loggedInState;
    public final OrderStatusResolver joinGroupOrderUseCase;
    public final Prefs groupOrderParticipantFlowUseCase;
    public final EventSender leaveParticipatingGroupOrderUseCase;
    public final SessionManager resetFulfilmentUseCase;
    public final StateHolder3<MenuTabsState> state;
    public final EventChannel<Object> tabSelection;
    public final Flow tabsState;
    public final GetFulfilmentFlowUseCase getFulfilmentFlowUseCase;

    public MenuController(
            AuthStatusFlowUseCase authStatusFlowUseCase,
            CurrentOrderFlowUseCase currentOrderFlowUseCase,
            GetFulfilmentFlowUseCase getFulfilmentFlowUseCase,
            OrderStatusResolver joinGroupOrderUseCase,
            ResourceProvider2 resourceProvider2,
            EventSender leaveParticipatingGroupOrderUseCase,
            SessionManager resetFulfilmentUseCase,
            Prefs groupOrderParticipantFlowUseCase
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
        this.authStatusFlowUseCase = authStatusFlowUseCase;
        this.currentOrderFlowUseCase = currentOrderFlowUseCase;
        this.getFulfilmentFlowUseCase = getFulfilmentFlowUseCase;
        this.joinGroupOrderUseCase = joinGroupOrderUseCase;
        this.featureFlags = resourceProvider2;
        this.leaveParticipatingGroupOrderUseCase = leaveParticipatingGroupOrderUseCase;
        this.resetFulfilmentUseCase = resetFulfilmentUseCase;
        this.groupOrderParticipantFlowUseCase = groupOrderParticipantFlowUseCase;
        // All three projections read from this same state and differ only in their selector.
        final kotlinx.coroutines.flow.StateFlow<MenuTabsState> dispatcher = stateHolder.getStateFlow();
        Flow flowD = MenuControllerTask.projection(
                dispatcher, 26
        );
        this.tabsState = flowD;
        // tabsState is left as a plain flow, while the signed-in and group-order slices are
        // LiveData for the layout's binding.
        this.loggedInState = MenuControllerTask.liveState(
                dispatcher, 27
        );
        this.tabSelection = new EventChannel<>(1);
        this.groupOrderState = MenuControllerTask.liveState(
                dispatcher, 28
        );
        this.menuItemSelection = new EventChannel<>(1);
        // The tasks are launched last, after every field is assigned, so each task can read any of
        // them.
        MenuControllerTask.launch(this, 0);
        MenuControllerTask.launch(this, 1);
        MenuControllerTask.launch(this, 2);
        MenuControllerTask.launch(this, 3);
    }

    /** After the login result, the group-order participant joins the group order's restaurant. */
    public Job executeParticipantJoinRestaurant() {
        return MenuControllerTask.launch(this, 4);
    }

    /** The leave-group-order dialog's positive action: leave, then reset the fulfilment. */
    public Job leaveGroupOrder() {
        return MenuControllerTask.launch(this, 13);
    }

    /** The group-order button when the order is no group order yet. */
    public void createGroupOrder() {
        MenuControllerTask.createGroupOrder(this);
    }

    /** The group-order button when the order already is a group order. */
    public void navigateFromMenu() {
        MenuControllerTask.navigateFromMenu(this);
    }
}
