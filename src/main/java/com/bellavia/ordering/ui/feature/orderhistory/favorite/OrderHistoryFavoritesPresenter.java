/*
 * Presents a signed-in user's favorite orders and lets the view rename one. Both operations
 * subscribe to an OrderRepository Flowable and add the subscription to the base presenter's
 * composite disposable. Each then drives the view through the same sequence: show the loading
 * indicator on start, hide it on the first result, then show errors, a success callback or the
 * list. Every callback first checks isViewAttached, so results that arrive after the view detaches
 * never touch it. Repository results are DataResult wrappers, and a non-empty error list takes
 * priority over the data.
 */
package com.bellavia.ordering.ui.feature.orderhistory.favorite;

import com.bellavia.ordering.manager.SessionManager;
import com.bellavia.ordering.model.enums.MenuStatus;
import com.bellavia.ordering.model.event.orderhistory.OrderHistory;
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

public class OrderHistoryFavoritesPresenter extends BaseOrderHistoryPresenter<OrderHistoryFavoritesContract.View>
    implements OrderHistoryFavoritesContract.Presenter{

    public OrderHistoryFavoritesPresenter(AccountRepository accountRepository, MenuRepository menuRepository,
        OrderRepository orderRepository, SessionManager sessionManager, StatusRepository statusRepository) {

        super(accountRepository, menuRepository, orderRepository, sessionManager, statusRepository);
    }

    @Override
    public void updateFavoriteOrder(String orderId, String favoriteName) {
        Flowable<DataResult<Void>> orderHistoryFlowable = orderRepository.updateFavoriteOrder(orderId, favoriteName);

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

                // A result with a non-empty error list counts as a failure even though the request
                // itself delivered a value.
                List<Error> errors = result.getErrors();
                if (!CollectionUtils.isEmpty(errors)) {
                    getView().showErrors(errors);
                }
                else {
                    getView().favoriteOrderRenamed();
                }
            }

            // Thrown errors carry no error list, so the generic error is shown.
            @Override
            public void onError(Throwable t) {
                if (!isViewAttached())
                    return;

                getView().showLoadingIndicator(false);
                getView().showErrors(null);
            }

            // Completion needs no handling because every view update for this request happens in
            // onNext or onError.
            @Override
            public void onComplete() {

            }
        }));
    }

    @Override
    public void getOrderHistory(MenuStatus menuStatus) {
        if (menuStatus == MenuStatus.LOADING) {
            getView().showEmptyState();
            return;
        }
        Flowable<DataResult<List<Order>>> orderHistoryFlowable = orderRepository.getFavoriteOrders();

        getCompositeDisposable().add(orderHistoryFlowable.subscribeWith(new DisposableSubscriber<DataResult<List<Order>>>(){
            @Override
            protected void onStart() {
                super.onStart();
                if (!isViewAttached())
                    return;

                getView().showLoadingIndicator(true);
            }

            @Override
            public void onNext(DataResult<List<Order>> result) {
                if (!isViewAttached())
                    return;

                getView().showLoadingIndicator(false);

                List<Error> errors = result.getErrors();
                List<Order> favoriteOrders = result.getData();
                // Errors win over data: a result with one error and three orders shows only the
                // error. With no errors, a non-empty list is converted to rows and an empty one
                // shows the empty state.
                if (!CollectionUtils.isEmpty(errors)) {
                    getView().showErrors(errors);
                }
                else if (!CollectionUtils.isEmpty(favoriteOrders)){
                    // Each Order becomes one OrderHistory row in the repository's order, and this
                    // list gets no section headers.
                    List<OrderHistory> orderHistories = new ArrayList<>();
                    for (Order order : favoriteOrders) {
                        orderHistories.add(new OrderHistory(order));
                    }
                    getView().showOrderHistory(orderHistories);
                }
                else {
                    getView().showEmptyState();
                }
            }

            @Override
            public void onError(Throwable t) {
                // A thrown failure is shown as the empty state rather than through showErrors,
                // unlike the rename request.
                if (!isViewAttached())
                    return;

                getView().showLoadingIndicator(false);
                getView().showEmptyState();
            }

            @Override
            public void onComplete() {

            }
        }));
    }
}
