/*
 * Runs the order-history screen's logic: it chooses between signed-out, loading and list states,
 * deletes a favorite order, reports whether online ordering is available and sorts orders newest
 * first. Attaching a view subscribes to the menu repository's data subject. Once a menu with valid
 * data arrives, menuStatus becomes FETCHED, initOrderHistory runs and the menu is handed to the
 * view. Every subscription is added to the base class's composite disposable, and each subscriber
 * callback checks isViewAttached before touching the view.
 */
package com.bellavia.ordering.ui.feature.orderhistory;

import com.bellavia.ordering.manager.SessionManager;
import com.bellavia.ordering.model.enums.MenuStatus;
import com.bellavia.ordering.model.order.Order;
import com.bellavia.ordering.model.result.DataResult;
import com.bellavia.ordering.network.model.status.OnlineOrderingStatusResponse;
import com.bellavia.ordering.repository.AccountRepository;
import com.bellavia.ordering.repository.MenuRepository;
import com.bellavia.ordering.repository.OrderRepository;
import com.bellavia.ordering.repository.StatusRepository;
import com.bellavia.ordering.ui.feature.base.BasePresenter;
import com.bellavia.ordering.ui.feature.base.Contract;
import com.bellavia.ordering.util.CollectionUtils;
import com.bellavia.ordering.util.DateUtil;
import com.bellavia.ordering.util.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.Collections;
import java.util.List;

public abstract class BaseOrderHistoryPresenter<V extends Contract.View>
    extends BasePresenter<V> implements BaseOrderHistoryContract.Presenter<V> {
  protected OrderRepository orderRepository;

  private StatusRepository statusRepository;
  private AccountRepository accountRepository;
  private SessionManager sessionManager;
  private MenuRepository menuRepository;

  /**
   * Starts as LOADING and is set to FETCHED in the menu observer once valid menu data arrives.
   * initOrderHistory passes it on to getOrderHistory.
   */
  private MenuStatus menuStatus = MenuStatus.LOADING;

  public BaseOrderHistoryPresenter(AccountRepository accountRepository,
      MenuRepository menuRepository,
      OrderRepository orderRepository,
      SessionManager sessionManager,
      StatusRepository statusRepository) {
    this.statusRepository = statusRepository;
    this.orderRepository = orderRepository;
    this.accountRepository = accountRepository;
    this.sessionManager = sessionManager;
    this.menuRepository = menuRepository;
  }

  @Override
  public void start() {
  }

  @Override
  public void attachView(V view) {
    super.attachView(view);

    // Subscribes on every attach, so menu updates that arrive while this view is attached reach
    // it.
    getMenuObserver();
  }

  @Override
  public void initOrderHistory() {
    // The cast requires the attached view to implement BaseOrderHistoryContract.View.
    BaseOrderHistoryContract.View view = (BaseOrderHistoryContract.View) getView();
    if (accountRepository.isLoggedIn()) {
      view.hideUnauthenticatedState();
      // While the session manager reports an order-history refresh in progress, only the spinner
      // is shown and no second fetch starts.
      if (!sessionManager.isRefreshingOrderHistory()) {
        getOrderHistory(menuStatus);
      } else {
        view.showLoadingIndicator(true);
      }
    } else {
      view.showUnauthenticatedState();
    }
  }

  @Override
  public void deleteFavoriteOrder(String orderId) {

    getCompositeDisposable().add(orderRepository.deleteFavoriteOrder(orderId)
        .subscribeWith(new DisposableSubscriber<DataResult<Void>>() {
          @Override
          protected void onStart() {
            // super.onStart() makes the unbounded request; without it the subscriber would receive
            // no items.
            super.onStart();
            if (!isViewAttached()) return;
            ((BaseOrderHistoryContract.View) getView()).showLoadingIndicator(true);
          }

          @Override
          public void onNext(DataResult<Void> result) {
            if (!isViewAttached()) return;
            BaseOrderHistoryContract.View view = (BaseOrderHistoryContract.View) getView();

            view.showLoadingIndicator(false);

            //condition were the request was errored
            if (!CollectionUtils.isEmpty(result.getErrors())) {
              // Passing orderId lets the view reset the selection for just that order, since the
              // delete was rejected.
              view.resetFavoriteSelection(orderId);
              view.showErrors(result.getErrors());
            }
            // condition where the request was successful, refresh data
            else {
              view.favoriteOrderRemoved();
            }
          }

          @Override
          public void onError(Throwable throwable) {
            if (!isViewAttached()) return;
            BaseOrderHistoryContract.View view = (BaseOrderHistoryContract.View) getView();
            view.showLoadingIndicator(false);
            // A thrown failure resets the selection like an error result does, but shows no error
            // messages.
            view.resetFavoriteSelection(orderId);
          }

          @Override
          public void onComplete() {
          }
        }));
  }

  @Override
  public void checkOnlineStatus() {
    getCompositeDisposable().add(statusRepository.getOnlineStatus()
        .subscribeWith(
            new DisposableSubscriber<DataResult<OnlineOrderingStatusResponse>>() {
              @Override
              public void onNext(
                  DataResult<OnlineOrderingStatusResponse> onlineOrderingStatusResponseDataResult) {
                if (!isViewAttached()) return;
                BaseOrderHistoryContract.View view = (BaseOrderHistoryContract.View) getView();
                // A null result, null data or an isOnline of false all count as unavailable.
                if (onlineOrderingStatusResponseDataResult == null ||
                    onlineOrderingStatusResponseDataResult.getData() == null ||
                    !onlineOrderingStatusResponseDataResult.getData().isOnline) {
                  view.displayStatusUnavailable();
                } else {
                  view.displayStatusAvailable();
                }
              }

              @Override
              public void onError(Throwable t) {
                // A failed status request is shown the same way as offline.
                if (isViewAttached()) {
                  ((BaseOrderHistoryContract.View) getView()).displayStatusUnavailable();
                }
              }

              @Override
              public void onComplete() {
              }
            }));
  }

  private void getMenuObserver() {
    // The work subscribes on the io scheduler but observes on the main thread, so each view call
    // below runs on the UI thread.
    getCompositeDisposable().add(menuRepository.getMenuDataSubject()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(data -> {
          if (isViewAttached()) {
            BaseOrderHistoryContract.View view = (BaseOrderHistoryContract.View) getView();

            // While loading, nothing happens. Not loading with a restaurant id other than -1 and
            // valid data fetches history and shows the menu. Not loading with errors shows the
            // empty state and the errors, and not loading with neither valid data nor errors does
            // nothing. Not loading with id -1 shows the empty state if logged in, otherwise the
            // signed-out state.
            if (data.isLoading() || data.getRestaurantId() != -1) {
              if (!data.isLoading() && data.hasValidData()) {
                menuStatus = MenuStatus.FETCHED;
                // menuStatus is set first so a history fetch started inside initOrderHistory
                // receives FETCHED.
                initOrderHistory();
                view.menuLoadSuccess(data.getMetaData(), data.getMenu());
              } else if (!CollectionUtils.isEmpty(data.getErrors()) && !data.isLoading()) {
                view.showEmptyState();
                view.showErrors(data.getErrors());
              }
            } else if (accountRepository.isLoggedIn()) {
              view.showEmptyState();
            } else {
              view.showUnauthenticatedState();
            }
          }
        })
    );
  }

  // Sorts the orders newest first by their local order date
  public void sortOrders(final List<Order> orderList) {
    // An empty list is left untouched. Otherwise sorting is in place, so the caller's own list is
    // reordered.
    if (!CollectionUtils.isEmpty(orderList)) {
      Collections.sort(orderList,
          (order, otherOrder) -> {
            // Orders with an empty date sort after dated ones and compare as equal to each other.
            if (!StringUtils.isEmpty(order.getOrderDateTimeLocal()) &&
                !StringUtils.isEmpty(otherOrder.getOrderDateTimeLocal())) {
              // The arguments are swapped, comparing the other order's date to this one's, which
              // gives descending order: if order is later, the result is negative and order comes
              // first.
              return DateUtil.parseDateFromString(otherOrder.getOrderDateTimeLocal(),
                  "yyyy-MM-dd'T'HH:mm:ss")
                  .compareTo(DateUtil.parseDateFromString(order.getOrderDateTimeLocal(),
                      "yyyy-MM-dd'T'HH:mm:ss"));
            }

            if (StringUtils.isEmpty(order.getOrderDateTimeLocal()) !=
                StringUtils.isEmpty(otherOrder.getOrderDateTimeLocal())) {
              return StringUtils.isEmpty(order.getOrderDateTimeLocal()) ? 1 : -1;
            }

            return 0;
          });
    }
  }
}
