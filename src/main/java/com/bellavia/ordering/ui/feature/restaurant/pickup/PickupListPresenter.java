/*
 * Loads recent and favorite restaurants for the pickup list and answers the view's flag queries
 * from the two repositories. start triggers one fetch, and its subscription is added to the base
 * class's composite disposable. Subscribing shows the loading indicator; each emitted result hides
 * it and either shows the list or shows errors. Every view call is guarded by isViewAttached, so
 * results arriving after detachment are ignored.
 */
package com.bellavia.ordering.ui.feature.restaurant.pickup;

import com.bellavia.ordering.model.restaurant.Restaurant;
import com.bellavia.ordering.model.result.DataResult;
import com.bellavia.ordering.repository.AccountRepository;
import com.bellavia.ordering.repository.RestaurantRepository;
import com.bellavia.ordering.ui.feature.base.BasePresenter;

import io.reactivex.subscribers.DisposableSubscriber;

import java.util.List;

public class PickupListPresenter extends BasePresenter<PickupListContract.View>
    implements PickupListContract.Presenter {
  private AccountRepository accountRepository;
  private RestaurantRepository restaurantRepository;

  public PickupListPresenter(AccountRepository accountRepository,
      RestaurantRepository restaurantRepository) {
    this.accountRepository = accountRepository;
    this.restaurantRepository = restaurantRepository;
  }

  ///////////////////////////////////////////////////////////////////////////
  // Implementation of PickupListContract.Presenter
  ///////////////////////////////////////////////////////////////////////////

  @Override public void start() {
    // Each call starts another fetch; the fragment calls it when its view is created and after a
    // RestaurantUpdatedEvent.
    fetchRecentAndFavoriteRestaurants();
  }

  @Override public boolean isGuestUser() {
    return accountRepository.isGuestUser();
  }

  @Override public boolean isDelivery() {
    return restaurantRepository.getOrderIsDelivery();
  }

  @Override public int getCurrentRestaurantId() {
    return restaurantRepository.getCurrentRestaurantId();
  }

  ///////////////////////////////////////////////////////////////////////////
  // API Calls
  ///////////////////////////////////////////////////////////////////////////

  private void fetchRecentAndFavoriteRestaurants() {
    getCompositeDisposable().add(accountRepository.getRecentAndFavoriteRestaurants()
        .doOnSubscribe(subscription -> {
          if (isViewAttached()) {
            getView().showLoadingIndicator(true);
          }
        })
        .subscribeWith(new DisposableSubscriber<DataResult<List<Restaurant>>>() {
          @Override public void onNext(DataResult<List<Restaurant>> result) {
            if (!isViewAttached()) return;

            getView().showLoadingIndicator(false);

            // A null result or any errors in the result take the error path, even if data is
            // present.
            if (result != null && result.getErrors() == null) {
              getView().showRecentAndFavoriteRestaurants(result.getData());
            } else {
              getView().showErrors(null);
            }
          }

          // Failures stop the spinner and show errors with no error list.
          @Override public void onError(Throwable e) {
            if (isViewAttached()) {
              getView().showLoadingIndicator(false);
              getView().showErrors(null);
            }
          }

          @Override public void onComplete() {
          }
        }));
  }
}
