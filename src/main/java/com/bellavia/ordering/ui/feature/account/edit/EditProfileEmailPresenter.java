/*
 * Loads the account's profile into the email view on start, saves an edited profile through the
 * account repository, and answers email-subscription questions from the preference repository.
 * Both requests are added to the base presenter's composite disposable, and each callback first
 * checks that a view is attached. During an update the view's loading indicator is on from
 * subscription until a result or stream error. Then either the error list or a success notice is
 * passed to the view.
 */
package com.bellavia.ordering.ui.feature.account.edit;

import com.bellavia.ordering.model.result.DataResult;
import com.bellavia.ordering.model.user.ProfileInfo;
import com.bellavia.ordering.network.model.customer.CustomerUpdateResponse;
import com.bellavia.ordering.repository.AccountRepository;
import com.bellavia.ordering.repository.PreferenceRepository;
import com.bellavia.ordering.ui.feature.base.BasePresenter;

import io.reactivex.subscribers.DisposableSubscriber;

public class EditProfileEmailPresenter extends BasePresenter<EditProfileEmailContract.View>
    implements EditProfileEmailContract.Presenter {
  private AccountRepository accountRepository;
  private PreferenceRepository preferenceRepository;

  public EditProfileEmailPresenter(AccountRepository accountRepository,
      PreferenceRepository preferenceRepository) {
    this.accountRepository = accountRepository;
    this.preferenceRepository = preferenceRepository;
  }

  @Override
  public void start() {
    getProfileInfo();
  }

  @Override
  public void updateProfileInfo(ProfileInfo updatedInfo) {
    getCompositeDisposable().add(accountRepository.updateProfileInfo(updatedInfo, false)
        .subscribeWith(new DisposableSubscriber<DataResult<CustomerUpdateResponse>>() {
          @Override
          protected void onStart() {
            super.onStart();

            // onStart fires when the subscription begins, before the request can produce a result,
            // so the save button is disabled for the whole update.
            if (isViewAttached()) {
              getView().showLoadingIndicator(true);
            }
          }

          @Override
          public void onNext(DataResult<CustomerUpdateResponse> customerUpdateResponseDataResult) {
            if (isViewAttached()) {
              getView().showLoadingIndicator(false);
              // Only a null error list counts as success; an empty but non-null list is still
              // shown as errors.
              if (customerUpdateResponseDataResult.getErrors() != null) {
                getView().showErrors(customerUpdateResponseDataResult.getErrors());
              } else {
                getView().profileUpdated();
              }
            }
          }

          // Stream errors hide the indicator, which re-enables the save button, and show a
          // generic error.
          @Override
          public void onError(Throwable error) {
            if (isViewAttached()) {
              getView().showLoadingIndicator(false);
              getView().showErrors(null);
            }
          }

          @Override
          public void onComplete() {
          }
        }));
  }

  @Override
  public boolean isSubscribedToEmail(ProfileInfo profileInfo) {
    // The answer comes entirely from the preference repository; this presenter only passes the
    // profile through.
    return preferenceRepository.isSubscribedToEmail(profileInfo);
  }

  private void getProfileInfo() {
    getCompositeDisposable().add(accountRepository.getProfileInfo(false)
        .subscribeWith(new DisposableSubscriber<DataResult<ProfileInfo>>() {
          @Override
          public void onNext(DataResult<ProfileInfo> profileInfoDataResult) {
            if (isViewAttached()) {
              // Results without data and stream errors are both ignored, so a failed load leaves
              // the view unchanged and the fragment's saved profile stays unset.
              if (profileInfoDataResult.getData() != null) {
                getView().showProfileInfo(profileInfoDataResult.getData());
              }
            }
          }

          @Override
          public void onError(Throwable error) {
          }

          @Override
          public void onComplete() {
          }
        }));
  }
}
