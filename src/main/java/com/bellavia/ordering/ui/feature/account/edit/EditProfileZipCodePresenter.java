/*
 * Presenter for the zip code edit screen. start loads the profile from AccountRepository and
 * passes it to the view, and updateProfileInfo sends an edited profile back, then reports loading,
 * errors or success. Both subscriptions are added to the composite disposable obtained from
 * BasePresenter. Every callback that touches the view first checks isViewAttached, because results
 * can arrive after the view has detached.
 */
package com.bellavia.ordering.ui.feature.account.edit;

import com.bellavia.ordering.model.result.DataResult;
import com.bellavia.ordering.model.user.ProfileInfo;
import com.bellavia.ordering.network.model.customer.CustomerUpdateResponse;
import com.bellavia.ordering.repository.AccountRepository;
import com.bellavia.ordering.ui.feature.base.BasePresenter;

import io.reactivex.subscribers.DisposableSubscriber;

public class EditProfileZipCodePresenter extends BasePresenter<EditProfileZipCodeContract.View>
        implements EditProfileZipCodeContract.Presenter {

    private AccountRepository accountRepository;

    public EditProfileZipCodePresenter(AccountRepository accountRepository) {
        this.accountRepository = accountRepository;
    }

    @Override
    public void start() {
        // Each call to start issues a new load, and nothing here cancels an earlier one.
        getProfileInfo();
    }

    @Override
    public void updateProfileInfo(ProfileInfo profile) {
        // The subscriber returned by subscribeWith is what goes into the composite disposable; the
        // repository is called with false as its second argument.
        getCompositeDisposable().add(accountRepository.updateProfileInfo(profile, false)
                .subscribeWith(new DisposableSubscriber<DataResult<CustomerUpdateResponse>>() {

                    @Override
                    protected void onStart() {
                        super.onStart();

                        // onStart runs when the subscription begins, before any result, so the
                        // indicator appears only if a view is attached at that moment.
                        if (!isViewAttached()) {
                            return;
                        }

                        getView().showLoadingIndicator(true);
                    }

                    @Override
                    public void onNext(DataResult<CustomerUpdateResponse> result) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showLoadingIndicator(false);

                        // A result with a non-null errors list counts as a failure even though it
                        // arrived through onNext; only a null errors list leads to profileUpdated.
                        if (result.getErrors() != null) {
                            getView().showErrors(result.getErrors());
                        } else {
                            getView().profileUpdated();
                        }
                    }

                    // After a thrown error the loading indicator shown in onStart is hidden and a
                    // generic error is shown.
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
                })
        );
    }

    /**
     * Unlike the update flow, this load shows no loading indicator.
     */
    private void getProfileInfo() {
        getCompositeDisposable().add(accountRepository.getProfileInfo(false)
                .subscribeWith(new DisposableSubscriber<DataResult<ProfileInfo>>() {

                    @Override
                    public void onNext(DataResult<ProfileInfo> result) {

                        if (!isViewAttached()) {
                            return;
                        }

                        // A result with null data leaves the view unchanged.
                        if (result.getData() != null) {
                            getView().showProfileInfo(result.getData());
                        }
                    }

                    // Load errors and completion are ignored here, so a failed load leaves the
                    // screen as it was.
                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onComplete() {
                    }
                })
        );
    }
}
