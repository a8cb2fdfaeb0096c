/*
 * Presents the recent-orders tab: it favorites an order on the server and builds a combined list
 * of active and recent orders. getOrderHistory zips the recent-orders and active-orders Flowables
 * so that one pair of results is processed together. It builds rows in this order: an active
 * header, the active orders, an optional recent header, then the sorted recent orders. Recent rows
 * are limited so that active plus recent rows stay within twelve, while active orders are never
 * cut, and any order that is active is dropped from the recents.
 */
package com.bellavia.ordering.ui.feature.orderhistory.recent;

import android.content.Context;

import com.bellavia.ordering.R;
import com.bellavia.ordering.manager.SessionManager;
import com.bellavia.ordering.model.enums.MenuStatus;
import com.bellavia.ordering.model.event.orderhistory.OrderHistory;
import com.bellavia.ordering.model.order.ActiveOrder;
import com.bellavia.ordering.model.order.Order;
import com.bellavia.ordering.model.result.DataResult;
import com.bellavia.ordering.network.model.Error;
import com.bellavia.ordering.repository.AccountRepository;
import com.bellavia.ordering.repository.MenuRepository;
import com.bellavia.ordering.repository.OrderRepository;
import com.bellavia.ordering.repository.StatusRepository;
import com.bellavia.ordering.ui.feature.orderhistory.BaseOrderHistoryPresenter;
import com.bellavia.ordering.util.CollectionUtils;

import io.reactivex.Flowable;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.ArrayList;
import java.util.List;

public class OrderHistoryRecentsPresenter extends BaseOrderHistoryPresenter<OrderHistoryRecentsContract.View> implements OrderHistoryRecentsContract.Presenter{

    /**
     * Upper bound on active plus recent rows; it limits only the recents and also decides whether
     * the recent header appears.
     */
    private final static int MAX_RECENT_ORDERS_TO_SHOW = 12;

    public OrderHistoryRecentsPresenter(AccountRepository accountRepository, MenuRepository menuRepository,
        OrderRepository orderRepository, SessionManager sessionManager, StatusRepository statusRepository) {

        super(accountRepository, menuRepository, orderRepository, sessionManager, statusRepository);
    }

    @Override
    public void addFavoriteOrder(String orderId, String favoriteName) {
        Flowable<DataResult<Void>> orderHistoryFlowable = orderRepository.addFavoriteOrder(orderId, favoriteName);

        getCompositeDisposable().add(orderHistoryFlowable.subscribeWith(new DisposableSubscriber<DataResult<Void>>(){
            @Override
            protected void onStart() {
                super.onStart();
                if (!isViewAttached())
                    return;

                getView().showLoadingIndicator(true);
            }

            @Override
            public void onNext(DataResult<Void> result) {
                if (!isViewAttached())
                    return;

                getView().showLoadingIndicator(false);

                List<Error> errors = result.getErrors();
                if (!CollectionUtils.isEmpty(errors)) {
                    getView().resetFavoriteSelection(orderId); // revert back to false the favorite in the UI if it failed to favorite order in the backend.
                    getView().showErrors(errors);
                }
                else {
                    getView().favoriteOrderUpdated();
                }
            }

            @Override
            public void onError(Throwable t) {
                if (!isViewAttached())
                    return;

                getView().showLoadingIndicator(false);
                getView().resetFavoriteSelection(orderId); // revert back to false the favorite in the UI if it failed to favorite order in the backend.
                getView().showErrors(null);
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    @Override
    public void getOrderHistory(MenuStatus menuStatus) {

        Flowable<DataResult<List<Order>>> recentOrdersFlowable = orderRepository.getRecentOrders();
        Flowable<DataResult<List<ActiveOrder>>> activeOrdersFlowable = orderRepository.getActiveOrders();

        // zip pairs the n-th emission of each source, so onNext runs only once both repositories
        // have produced a result, and an error from either source goes to onError.
        Flowable<RecentOrderResultWrapper> flowable = Flowable.zip(
            recentOrdersFlowable,
            activeOrdersFlowable,
            (recentOrderResult, activeOrderResult) -> new RecentOrderResultWrapper(recentOrderResult, activeOrderResult));

        getCompositeDisposable().add(flowable.subscribeWith(new DisposableSubscriber<RecentOrderResultWrapper>(){
            @Override
            protected void onStart() {
                super.onStart();
                if (!isViewAttached())
                    return;

                getView().showLoadingIndicator(true);
            }

            @Override
            public void onNext(RecentOrderResultWrapper resultWrapper) {
                if (!isViewAttached())
                    return;

                getView().showLoadingIndicator(false);

                Context context = orderRepository.getApplicationContext();

                // Errors are read from the recent-orders result only. The active-orders result
                // contributes just its data, filtered to non-null orders that are not expired.
                List<Error> errors = resultWrapper.recentResult.getErrors();
                List<Order> recentOrders = resultWrapper.recentResult.getData();
                List<ActiveOrder> activeOrders = CollectionUtils.filter(resultWrapper.activeOrders.getData(),
                    activeOrder -> activeOrder != null && !activeOrder.isExpired());

                // An error list beats any data. Otherwise the list is shown if either recent or
                // unexpired active orders exist, and the empty state appears only when both are
                // empty.
                if (!CollectionUtils.isEmpty(errors)) {
                    getView().showErrors(errors);
                }
                else if (!CollectionUtils.isEmpty(recentOrders) || !CollectionUtils.isEmpty(activeOrders)){

                    List<OrderHistory> orderHistories = new ArrayList<>();

                    if (!CollectionUtils.isEmpty(activeOrders)) {
                        OrderHistory activeHeader = new OrderHistory(context.getString(R.string.active_orders));
                        orderHistories.add(activeHeader);

                        for (ActiveOrder activeOrder : activeOrders) {
                            orderHistories.add(new OrderHistory(activeOrder));

                            // The removal changes the recent-orders list itself, so the length
                            // checks and the slice below count only orders that are not also
                            // active. For example, recents A, B and C with B active leave A and C.
                            Order recentOrderToRemove = CollectionUtils.filterFirst(recentOrders, recentOrder ->
                                recentOrder != null && recentOrder.getOrderId().equals(activeOrder.getOrderId()));
                            if (recentOrderToRemove != null) { // if an order is both a recent and active order, we will remove from recents to avoid duplicate entries to same order.
                                recentOrders.remove(recentOrderToRemove);
                            }
                        }
                    }

                    // With the menu LOADING, recents are dropped entirely. If there were only
                    // recents, the view then receives an empty list rather than the empty state.
                    if (!CollectionUtils.isEmpty(recentOrders) && menuStatus != MenuStatus.LOADING) {
                        // With 2 active orders the header is added. With 0 active orders no
                        // headers appear at all, and with 12 or more active orders there are no
                        // recent rows, so the header is skipped.
                        if (!CollectionUtils.isEmpty(activeOrders) && CollectionUtils.length(activeOrders) < MAX_RECENT_ORDERS_TO_SHOW) { // add recent header, only if there are active orders on page prior to recents

                            OrderHistory recentHeader = new OrderHistory(context.getString(R.string.recent_orders));
                            orderHistories.add(recentHeader);
                        }

                        // Sorting happens before the slice, so the cut keeps the first orders in
                        // sortOrders' ordering.
                        sortOrders(recentOrders);

                        // Only want to show recent orders up to 12 - active orders count.
                        // So if there are 2 active orders, then we can show up to 10 recent orders.
                        int numberOfRecentOrdersAllowed = MAX_RECENT_ORDERS_TO_SHOW - CollectionUtils.length(activeOrders);

                        // For example, 3 active orders and 15 recents allow 9, so subList(0, 9)
                        // keeps the first nine. With 14 active orders the allowance is -2 and no
                        // recent rows are added.
                        if (numberOfRecentOrdersAllowed > 0) {
                            List<Order> finalRecentOrderList = CollectionUtils.length(recentOrders) > numberOfRecentOrdersAllowed ?
                                recentOrders.subList(0, numberOfRecentOrdersAllowed) : recentOrders;

                            for (Order order : finalRecentOrderList) {
                                orderHistories.add(new OrderHistory(order));
                            }
                        }
                    }

                    getView().showOrderHistory(orderHistories);
                }
                else {
                    getView().showEmptyState();
                }
            }

            @Override
            public void onError(Throwable t) {
                if (!isViewAttached())
                    return;

                getView().showLoadingIndicator(false);
                // A thrown failure from either source shows the empty state, not an error message.
                getView().showEmptyState();
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    /**
     * Carries the recent-orders and active-orders results from one zip emission so onNext can read
     * both; it holds the raw results, not the filtered lists.
     */
    private class RecentOrderResultWrapper {
        DataResult<List<Order>> recentResult;
        DataResult<List<ActiveOrder>> activeOrders;

        RecentOrderResultWrapper(DataResult<List<Order>> recentOrderResult,
            DataResult<List<ActiveOrder>> activeOrdersResult) {
            this.recentResult = recentOrderResult;
            this.activeOrders = activeOrdersResult;
        }
    }
}
