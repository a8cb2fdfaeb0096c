/*
 * Every step branches on accountRepository.isGuestUser(). For a guest, start shows the code read
 * from preferenceRepository, and a save writes it there, refreshes the fulfillment and reports the
 * save, all within the call. For a signed-in user, start fetches the profile into profileInfo. A
 * save changes that profile and sends it through updateProfileInfo. Both subscriptions are held in
 * the base presenter's composite disposable and reach the view only while it is attached.
 */
package com.bellavia.ordering.ui.feature.account.location;

import com.bellavia.ordering.model.result.DataResult;
import com.bellavia.ordering.model.user.ProfileInfo;
import com.bellavia.ordering.network.model.customer.CustomerUpdateResponse;
import com.bellavia.ordering.repository.AccountRepository;
import com.bellavia.ordering.repository.PreferenceRepository;
import com.bellavia.ordering.repository.RestaurantRepository;
import com.bellavia.ordering.ui.feature.base.BasePresenter;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Shows and saves the location preference: guests keep it in local storage, signed-in users in
 * their profile. A saved choice refreshes the fulfillment.
 */
public class LocationPreferencesPresenter extends BasePresenter<LocationPreferenceContract.View>
        implements LocationPreferenceContract.Presenter {

    private final AccountRepository accountRepository;
    private final PreferenceRepository preferenceRepository;
    private final RestaurantRepository restaurantRepository;

    /**
     * The profile loaded by getProfileInfo. It stays null for guests and until a fetch returns
     * data.
     */
    private ProfileInfo profileInfo;

    public LocationPreferencesPresenter(AccountRepository accountRepository,
                                        PreferenceRepository preferenceRepository,
                                        RestaurantRepository restaurantRepository) {
        this.accountRepository = accountRepository;
        this.preferenceRepository = preferenceRepository;
        this.restaurantRepository = restaurantRepository;
    }

    @Override
    public void start() {
        if (accountRepository.isGuestUser()) {
            if (isViewAttached()) {
                getView().showLocationPreference(preferenceRepository.getLocationPreference());
            }
        } else {
            getProfileInfo();
        }
    }

    @Override
    public boolean isGuestUser() {
        return accountRepository.isGuestUser();
    }

    @Override
    public void saveLocationPreference(int locationPreference) {
        if (accountRepository.isGuestUser()) {
            preferenceRepository.setLocationPreference(locationPreference);
            restaurantRepository.refreshFulfillment(true);
            if (isViewAttached()) {
                getView().locationPreferenceSaved();
            }
        } else if (profileInfo != null) {
            // Changes the held profile in place, so profileInfo keeps the new code even if the
            // update then fails.
            profileInfo.realmSet$restaurantSelectionPreference(locationPreference);
            updateProfileInfo(profileInfo);
        }
    }

    private void getProfileInfo() {
        getCompositeDisposable().add(accountRepository.getProfileInfo(false)
                .subscribeWith(new DisposableSubscriber<DataResult<ProfileInfo>>() {

                    @Override
                    protected void onStart() {
                        super.onStart();
                        // The indicator goes on when the subscription starts, before any result
                        // arrives.
                        if (isViewAttached()) {
                            getView().showLoadingIndicator(true);
                        }
                    }

                    @Override
                    public void onNext(DataResult<ProfileInfo> result) {
                        // A result that arrives with no view attached is dropped without setting
                        // profileInfo, so saves are ignored until start fetches again.
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showLoadingIndicator(false);
                        // Errors take precedence: a non-empty error list is shown and profileInfo
                        // is left unchanged, even if data came with it. A result with no errors
                        // and no data turns the indicator off and shows nothing.
                        if (result.getErrors() != null && !result.getErrors().isEmpty()) {
                            getView().showErrors(result.getErrors());
                        } else if (result.getData() != null) {
                            profileInfo = result.getData();
                            getView().showLocationPreference(profileInfo.realmGet$restaurantSelectionPreference());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (isViewAttached()) {
                            getView().showLoadingIndicator(false);
                            // null stands for a failure that came with no error list.
                            getView().showErrors(null);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                })
        );
    }

    private void updateProfileInfo(ProfileInfo profile) {
        getCompositeDisposable().add(accountRepository.updateProfileInfo(profile, false)
                .subscribeWith(new DisposableSubscriber<DataResult<CustomerUpdateResponse>>() {

                    @Override
                    protected void onStart() {
                        super.onStart();
                        if (isViewAttached()) {
                            getView().showLoadingIndicator(true);
                        }
                    }

                    @Override
                    public void onNext(DataResult<CustomerUpdateResponse> result) {
                        // Runs before the attachment check and whatever the result holds, errors
                        // included, so the fulfillment is refreshed even after the view is gone.
                        restaurantRepository.refreshFulfillment(true);
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showLoadingIndicator(false);
                        // Only an answer with no errors closes the screen; with errors it stays
                        // open with the new choice still checked.
                        if (result.getErrors() != null && !result.getErrors().isEmpty()) {
                            getView().showErrors(result.getErrors());
                        } else {
                            getView().locationPreferenceSaved();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A failed update does not refresh the fulfillment, unlike an answer that
                        // carries errors.
                        if (isViewAttached()) {
                            getView().showLoadingIndicator(false);
                            getView().showErrors(null);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                })
        );
    }
}
