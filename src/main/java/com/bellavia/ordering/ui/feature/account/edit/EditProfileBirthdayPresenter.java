/*
 * Loads the account's profile into the birthday view when started, and sends an edited profile to
 * the account repository. Both requests are added to the base presenter's composite disposable,
 * and every callback checks that a view is still attached before touching it. The update drives
 * the view's loading indicator: it turns on when the subscription starts and off on a result or a
 * stream error. Between those, either the server errors or a success notice are shown.
 */
package com.bellavia.ordering.ui.feature.account.edit;

import com.bellavia.ordering.model.result.DataResult;
import com.bellavia.ordering.model.user.ProfileInfo;
import com.bellavia.ordering.network.model.customer.CustomerUpdateResponse;
import com.bellavia.ordering.repository.AccountRepository;
import com.bellavia.ordering.ui.feature.base.BasePresenter;

import io.reactivex.subscribers.DisposableSubscriber;

public class EditProfileBirthdayPresenter extends BasePresenter<EditProfileBirthdayContract.View>
    implements EditProfileBirthdayContract.Presenter {
  private AccountRepository accountRepository;

  public EditProfileBirthdayPresenter(AccountRepository accountRepository) {
    this.accountRepository = accountRepository;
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

            // onStart runs when the subscription begins, before any result can arrive, so the
            // indicator is on before the update can finish.
            if (isViewAttached()) {
              getView().showLoadingIndicator(true);
            }
          }

          @Override
          public void onNext(DataResult<CustomerUpdateResponse> customerUpdateResponseDataResult) {
            if (isViewAttached()) {
              getView().showLoadingIndicator(false);

              // Any non-null error list counts as a failure, even an empty one, which is passed to
              // showErrors unchanged; only a null list leads to profileUpdated.
              if (customerUpdateResponseDataResult.getErrors() != null) {
                getView().showErrors(customerUpdateResponseDataResult.getErrors());
              } else {
                getView().profileUpdated();
              }
            }
          }

          // Stream errors turn the loading indicator off, so the save button is enabled again if
          // the update fails this way, and show a generic error.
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

  private void getProfileInfo() {
    getCompositeDisposable().add(accountRepository.getProfileInfo(false)
        .subscribeWith(new DisposableSubscriber<DataResult<ProfileInfo>>() {
          @Override
          public void onNext(DataResult<ProfileInfo> profileInfoDataResult) {
            if (isViewAttached()) {
              // A result without data is skipped, and onError below does nothing, so a failed or
              // empty load leaves the fields as they were.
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
