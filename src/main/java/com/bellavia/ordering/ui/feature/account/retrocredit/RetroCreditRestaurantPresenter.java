/*
 * Searches restaurants by zip code through RestaurantRepository and keeps the last successful
 * result together with the zip it belongs to. getRestaurantsInfo subscribes to the repository
 * stream, adds the subscription to the base presenter's composite disposable, and reports loading,
 * errors, empty results or the list to the attached view. The fragment restores the pair with
 * setRestaurantData on view creation and reads it back with getRestaurantsSearchResults and
 * getPreviousZipCode when saving. It asks getCachedRestaurantsSearchResults whether the typed zip
 * has results held.
 */
package com.bellavia.ordering.ui.feature.account.retrocredit;

import com.bellavia.ordering.model.restaurant.Restaurant;
import com.bellavia.ordering.model.result.DataResult;
import com.bellavia.ordering.network.model.ErrorCode;
import com.bellavia.ordering.repository.RestaurantRepository;
import com.bellavia.ordering.ui.feature.base.BasePresenter;
import com.bellavia.ordering.util.CollectionUtils;
import com.bellavia.ordering.util.ErrorUtil;
import com.bellavia.ordering.util.StringUtils;

import io.reactivex.subscribers.DisposableSubscriber;

import java.util.List;

import timber.log.Timber;

public class RetroCreditRestaurantPresenter extends BasePresenter<RetroCreditRestaurantContract.RetroCreditRestaurantView> implements RetroCreditRestaurantContract.Presenter {


    private RestaurantRepository restaurantRepository;
    /**
     * restaurantResults and previousZipCode are written together, by a non-empty search reply or
     * by setRestaurantData, and read together by getCachedRestaurantsSearchResults.
     */
    private List<Restaurant> restaurantResults;
    private String previousZipCode;

    public RetroCreditRestaurantPresenter(RestaurantRepository restaurantRepository){
        this.restaurantRepository = restaurantRepository;
    }

    @Override
    public void getRestaurantsInfo(String zipCode){
        // Adding the subscriber to the composite disposable ties the search's lifetime to it.
        getCompositeDisposable().
                add(restaurantRepository
                        .getRestaurantZipCodeSearchResults(zipCode)
                        .subscribeWith(new DisposableSubscriber<DataResult<List<Restaurant>>>() {
                            @Override
                            protected void onStart() {
                                super.onStart();
                                // Each callback checks isViewAttached, since a reply can come
                                // after the view has detached.
                                if (!isViewAttached()) return;
                                getView().showLoadingIndicator(true);
                            }

                            @Override
                            public void onNext(DataResult<List<Restaurant>> results) {

                                if (!isViewAttached()) return;
                                if (results != null) {
                                    getView().showLoadingIndicator(false);
                                    // Results are stored only with their zip, so a failed or empty
                                    // reply keeps the earlier list.
                                    List<Restaurant> data = results.getData();
                                    // Any errors object takes precedence, even if data came with
                                    // it.
                                    if (results.getErrors() != null) {
                                        getView().showErrors(ErrorUtil.getErrorList(new com.bellavia.ordering.network.model.Error(ErrorCode.RESTAURANT_SEARCH_ERROR, "restaurant Zip Code search error")));
                                    } else if (CollectionUtils.isEmpty(data)){
                                        getView().showNoRestaurantSelectedResults();
                                    }
                                    else {
                                        // Only a non-empty reply updates the cache. Searching
                                        // "30302" with no results keeps "30301"'s list, and a
                                        // cache lookup for "30302" still returns null.
                                        previousZipCode = zipCode;
                                        restaurantResults = data;
                                        getView().showRestaurantsResults(restaurantResults);
                                        Timber.i(
                                                "RestaurantSearchPresenter.searchRestaurantsForZipCode.onNext" +
                                                        "%s",
                                                results.getData());
                                    }
                                } else {
                                    // A null result is reported as the same search error.
                                    getView().showErrors(ErrorUtil.getErrorList(new com.bellavia.ordering.network.model.Error(ErrorCode.RESTAURANT_SEARCH_ERROR, "restaurant Zip Code search error")));
                                }
                            }


                            @Override
                            public void onError(Throwable t) {
                                if (isViewAttached()) {
                                    getView().showLoadingIndicator(false);
                                    // Logging below happens whether or not a view is attached.
                                    getView().showErrors(null);
                                }
                                Timber.e(t, "RestaurantSearchPresenter.searchRestaurantsForZipCode" +
                                        ".onError");
                            }

                            @Override
                            public void onComplete() {
                            }
                        }));
    }

    @Override
    public List<Restaurant> getCachedRestaurantsSearchResults(String zipCode) {
        // The match ignores case. A null or empty zip, or any other zip, gives null. With previous
        // "30301", "30301" returns the list and "30302" returns null.
        return !StringUtils.isEmpty(zipCode) && zipCode.equalsIgnoreCase(previousZipCode) ?
                restaurantResults : null;
    }

    @Override
    public List<Restaurant> getRestaurantsSearchResults() {
        return this.restaurantResults;
    }

    @Override
    public void setRestaurantData(List<Restaurant> restaurants, String zipCode) {
        // Overwrites both halves without checks; a null zip makes every later cache lookup return
        // null.
        previousZipCode = zipCode;
        restaurantResults = restaurants;
    }

    @Override
    public String getPreviousZipCode(){
        return previousZipCode;
    }


    @Override
    public void start() {
      // Does nothing; searches run only through getRestaurantsInfo.
      return;
    }
}
