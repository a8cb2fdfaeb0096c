/*
 * Drives the phone-edit screen. start loads the profile from AccountRepository and pushes it to
 * the view, while updateProfileInfo sends the edited profile and reports loading, errors or
 * success back. Both subscriptions are added to the base class's composite disposable, and every
 * callback that touches the view first checks isViewAttached. The subscription flag shown on the
 * screen comes from PreferenceRepository.
 */
package com.bellavia.ordering.ui.feature.account.edit;

import com.bellavia.ordering.model.result.DataResult;
import com.bellavia.ordering.model.user.ProfileInfo;
import com.bellavia.ordering.network.model.customer.CustomerUpdateResponse;
import com.bellavia.ordering.repository.AccountRepository;
import com.bellavia.ordering.repository.PreferenceRepository;
import com.bellavia.ordering.ui.feature.base.BasePresenter;

import io.reactivex.subscribers.DisposableSubscriber;

public class EditProfilePhonePresenter extends BasePresenter<EditProfilePhoneContract.View>
    implements EditProfilePhoneContract.Presenter {

  private AccountRepository accountRepository;
  private PreferenceRepository preferenceRepository;

  public EditProfilePhonePresenter(AccountRepository accountRepository,
      PreferenceRepository preferenceRepository) {
    this.accountRepository = accountRepository;
    this.preferenceRepository = preferenceRepository;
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
              public void onNext(DataResult<CustomerUpdateResponse> dataResult) {
                if (!isViewAttached()) {
                  return;
                }

                getView().showLoadingIndicator(false);

                // A result carrying errors counts as a failure even though it arrives through
                // onNext; only a result whose errors are null triggers profileUpdated.
                if (dataResult.getErrors() != null) {
                  getView().showErrors(dataResult.getErrors());
                } else {
                  getView().profileUpdated();
                }
              }

              // Stream errors reset the loading indicator so the user can try again, and show a
              // generic error.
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

  @Override
  public boolean isSubscribedToEmail(ProfileInfo profileInfo) {
    // The answer is the profile's SMS subscription state as reported by PreferenceRepository.
    return preferenceRepository.isSubscribedToSms(profileInfo);
  }

  private void getProfileInfo() {
    getCompositeDisposable().add(
        accountRepository.getProfileInfo(false)
            .subscribeWith(new DisposableSubscriber<DataResult<ProfileInfo>>() {
              @Override
              public void onNext(DataResult<ProfileInfo> dataResult) {
                if (!isViewAttached()) {
                  return;
                }

                // A result without data leaves the form untouched, so the field keeps whatever it
                // showed before.
                if (dataResult.getData() != null) {
                  getView().showProfileInfo(dataResult.getData());
                }
              }

              @Override
              public void onError(Throwable t) {
              }

              @Override
              public void onComplete() {

              }
            }));
  }

}
