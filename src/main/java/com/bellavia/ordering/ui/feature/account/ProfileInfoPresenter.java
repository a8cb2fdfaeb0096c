/*
 * Loads the signed-in account's profile and renders it through ProfileInfoContract.View. start
 * triggers one subscription to AccountRepository.getProfileInfo(true). Its callbacks toggle the
 * loading indicator and route the result either to showProfileInfo or to showErrors.
 */
package com.bellavia.ordering.ui.feature.account;

import com.bellavia.ordering.model.result.DataResult;
import com.bellavia.ordering.model.user.ProfileInfo;
import com.bellavia.ordering.repository.AccountRepository;
import com.bellavia.ordering.ui.feature.base.BasePresenter;

import io.reactivex.subscribers.DisposableSubscriber;

import timber.log.Timber;

public class ProfileInfoPresenter extends BasePresenter<ProfileInfoContract.View> implements ProfileInfoContract.Presenter {

  private AccountRepository accountRepository;

  public ProfileInfoPresenter(AccountRepository accountRepository) {
    this.accountRepository = accountRepository;
  }

  @Override
  public void start() {
    this.getProfileInfo();
  }

  private void getProfileInfo() {
    // The subscription is added to the presenter's composite disposable so it can be disposed with
    // the presenter's other subscriptions.
    this.getCompositeDisposable().add(accountRepository.getProfileInfo(true).subscribeWith(new DisposableSubscriber<DataResult<ProfileInfo>>() {
      @Override
      protected void onStart() {
        super.onStart();
        // Every callback checks isViewAttached first, because the result may arrive after the view
        // has gone away.
        if (!isViewAttached()) {
          return;
        }

        getView().showLoadingIndicator(true);
      }

      @Override
      public void onNext(DataResult<ProfileInfo> profileInfoResult) {
        if (!isViewAttached()) {
          return;
        }

        getView().showLoadingIndicator(false);

        // Server errors take precedence over data. A result with no errors and no data still shows
        // a generic error through showErrors(null).
        if (profileInfoResult.getErrors() != null) {
          getView().showErrors(profileInfoResult.getErrors());
          return;
        }

        if (profileInfoResult.getData() == null) {
          getView().showErrors(null);
          return;
        }

        getView().showProfileInfo(profileInfoResult.getData());
      }

      @Override
      public void onError(Throwable throwable) {
        if (!isViewAttached()) {
          return;
        }

        getView().showLoadingIndicator(false);
        // A thrown failure shows the same generic error as an empty result, and is also logged
        // with its stack trace.
        getView().showErrors(null);

        Timber.e(throwable, "ProfileInfoPresenter.getProfileInfo.onError");
      }

      @Override
      public void onComplete() {
      }
    }));
  }
}
