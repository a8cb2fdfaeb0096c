/*
 * Saving the chosen restaurant goes through restaurantRepository, and the result picks the next
 * step. Errors go to the view. Otherwise, if the repository flag says ePops messages have not been
 * shown, they are fetched for the restaurant's number, and only when the flag is already set does
 * the view hear restaurantSaved. onEpopMessageFetched sets that flag from the list and hands the
 * list to the view. Each callback that uses the view checks isViewAttached first, since answers
 * arrive after the call has returned.
 */
package com.bellavia.ordering.ui.feature.restaurant.pickup;

import com.bellavia.ordering.model.restaurant.EpopsMessage;
import com.bellavia.ordering.model.restaurant.Restaurant;
import com.bellavia.ordering.model.result.DataResult;
import com.bellavia.ordering.repository.AccountRepository;
import com.bellavia.ordering.repository.PreferenceRepository;
import com.bellavia.ordering.repository.RestaurantRepository;
import com.bellavia.ordering.ui.feature.epops.EpopSubscriber;
import com.bellavia.ordering.ui.feature.restaurant.BaseSearchDetailsPresenter;
import com.bellavia.ordering.util.CollectionUtils;

import java.util.List;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Presenter of the pickup restaurant details: saves the chosen restaurant, then shows that
 * restaurant's ePops messages once (as MainActivityPresenter does) before the view closes.
 */
public class RestaurantDetailsPresenter extends BaseSearchDetailsPresenter<RestaurantDetailsContract.View>
        implements RestaurantDetailsContract.Presenter {

    private AccountRepository accountRepository;
    private PreferenceRepository preferenceRepository;
    private RestaurantRepository restaurantRepository;

    public RestaurantDetailsPresenter(AccountRepository accountRepository,
                                      PreferenceRepository preferenceRepository,
                                      RestaurantRepository restaurantRepository) {
        this.accountRepository = accountRepository;
        this.preferenceRepository = preferenceRepository;
        this.restaurantRepository = restaurantRepository;
    }

    @Override
    public void start() {
    }

    @Override
    public void saveSelectedRestaurant(final Restaurant currentRestaurant) {
        // The disposable goes into the base class's composite so it can be disposed together with
        // the presenter's other subscriptions.
        getCompositeDisposable().add(restaurantRepository.saveSelectedRestaurant(currentRestaurant)
                .subscribeWith(new DisposableSubscriber<DataResult<Void>>() {
                    @Override
                    public void onNext(DataResult<Void> result) {
                        // The result may come after the view has gone; then it is dropped.
                        if (!isViewAttached()) {
                            return;
                        }
                        if (!CollectionUtils.isEmpty(result.getErrors())) {
                            getView().showErrors(result.getErrors());
                        } else if (!hasDisplayedEpopsMessages()) {
                            getEpopsMessages(currentRestaurant.realmGet$restaurantNumber());
                        } else {
                            getView().restaurantSaved();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (isViewAttached()) {
                            // A thrown failure carries no error list, so the view gets null.
                            getView().showErrors(null);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    @Override
    public boolean isGuestUser() {
        return accountRepository.isGuestUser();
    }

    @Override
    public boolean hasDisplayedEpopsMessages() {
        return restaurantRepository.hasDisplayedEpopsMessages();
    }

    @Override
    public void setHasDisplayedEpopsMessages(boolean hasDisplayed) {
        restaurantRepository.setHasDisplayedEpopsMessages(hasDisplayed);
    }

    @Override
    public void onEpopMessageFetched(List<EpopsMessage> messages) {
        if (!isViewAttached()) {
            return;
        }
        setHasDisplayedEpopsMessages(CollectionUtils.isEmpty(messages));
        getView().showEpopsMessages(messages);
    }

    @Override
    public void getEpopsMessages(int restaurantId) {
        // Fetched by the restaurant number passed from saveSelectedRestaurant; the subscriber gets
        // the view and this presenter, and its disposable joins the same composite.
        getCompositeDisposable().add(restaurantRepository.getEpopsMessages(restaurantId)
                .subscribeWith(new EpopSubscriber(getView(), this)));
    }
}
