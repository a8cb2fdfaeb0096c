/*
 * Loads and saves the profile name through AccountRepository on behalf of the view. start
 * subscribes to getProfileInfo and forwards any non-null data to showProfileInfo.
 * updateProfileInfo subscribes to the update stream, shows loading around the result, and then
 * reports errors or success. Both subscriptions are added to the base class's composite
 * disposable, and each callback that touches the view first checks isViewAttached.
 */
package com.bellavia.ordering.ui.feature.account.edit;

import com.bellavia.ordering.model.result.DataResult;
import com.bellavia.ordering.model.user.ProfileInfo;
import com.bellavia.ordering.network.model.customer.CustomerUpdateResponse;
import com.bellavia.ordering.repository.AccountRepository;
import com.bellavia.ordering.ui.feature.base.BasePresenter;

import io.reactivex.subscribers.DisposableSubscriber;

public class EditProfileNamePresenter extends BasePresenter<EditProfileNameContract.View> implements EditProfileNameContract.Presenter {

    /**
     * Set once in the constructor and used for both the load and the save.
     */
    private AccountRepository accountRepository;

    public EditProfileNamePresenter(AccountRepository repository) {
        this.accountRepository = repository;
    }

    @Override
    public void start() {
        getProfileInfo();
    }

    @Override
    public void updateProfileInfo(ProfileInfo profileInfo) {
        getCompositeDisposable().add(
            accountRepository.updateProfileInfo(profileInfo, false)
                    .subscribeWith(new DisposableSubscriber<DataResult<CustomerUpdateResponse>>() {
                        @Override
                        protected void onStart() {
                            super.onStart();
                            if (!isViewAttached()) {
                                return;
                            }
                            getView().showLoadingIndicator(true);
                        }

                        @Override
                        public void onNext(DataResult<CustomerUpdateResponse> customerUpdateResponseDataResult) {
                            if (!isViewAttached()) {
                                return;
                            }
                            getView().showLoadingIndicator(false);
                            // A result carrying a non-null error list counts as a failure even
                            // though it arrives through onNext; only a null list reports success.
                            if (customerUpdateResponseDataResult.getErrors() != null) {
                                getView().showErrors(customerUpdateResponseDataResult.getErrors());
                            } else {
                                getView().profileUpdated();
                            }
                        }

                        // A stream error clears the loading indicator so the screen is usable again,
                        // and shows a generic error.
                        @Override
                        public void onError(Throwable t) {
                            if (!isViewAttached()) {
                                return;
                            }
                            getView().showLoadingIndicator(false);
                            getView().showErrors(null);
                        }

                        @Override
                        public void onComplete() {

                        }
                    }));
    }

    private void getProfileInfo() {
        // Every call to start adds another subscription to the composite.
        getCompositeDisposable().add(accountRepository.getProfileInfo(false)
                .subscribeWith(new DisposableSubscriber<DataResult<ProfileInfo>>() {
                    @Override
                    public void onNext(DataResult<ProfileInfo> result) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // A result without data is ignored, leaving the fields as they were.
                        if (result.getData() != null) {
                            getView().showProfileInfo(result.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
