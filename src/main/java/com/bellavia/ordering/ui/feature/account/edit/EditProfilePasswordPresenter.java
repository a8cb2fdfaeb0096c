/*
 * Sends a password change through AccountRepository and turns the outcome into View calls. The
 * subscription is held in the presenter's composite disposable. onStart shows the loading state.
 * onNext hides it and then routes either by the first error's code or reports success, while
 * onError hides it and shows a generic error. Each callback checks isViewAttached, because the
 * fragment may be gone when the response arrives.
 */
package com.bellavia.ordering.ui.feature.account.edit;

import com.bellavia.ordering.model.result.DataResult;
import com.bellavia.ordering.network.model.Error;
import com.bellavia.ordering.network.model.auth.UpdatePasswordResponse;
import com.bellavia.ordering.repository.AccountRepository;
import com.bellavia.ordering.ui.feature.base.BasePresenter;

import io.reactivex.subscribers.DisposableSubscriber;

import java.util.List;

public class EditProfilePasswordPresenter extends BasePresenter<EditProfilePasswordContract.View>
        implements EditProfilePasswordContract.Presenter {

    private AccountRepository accountRepository;

    public EditProfilePasswordPresenter(final AccountRepository accountRepository) {
        this.accountRepository = accountRepository;
    }

    @Override
    public void start() {

    }

    @Override
    public void updatePassword(String currentPassword, String newPassword) {
        // Adding the subscription to the composite disposable tracks it with the presenter's other
        // subscriptions instead of leaving it unowned.
        getCompositeDisposable().add(accountRepository.updateProfilePassword(currentPassword, newPassword)
                .subscribeWith(new DisposableSubscriber<DataResult<UpdatePasswordResponse>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        // onStart runs before any result, so the button stays locked and the
                        // spinner stays shown for the whole request.
                        if (isViewAttached()) {
                            getView().showLoadingIndicator(true);
                        }
                    }

                    @Override
                    public void onNext(DataResult<UpdatePasswordResponse> result) {
                        // A result that arrives after the view has detached is dropped, with no
                        // loading state or error left to update.
                        if (!isViewAttached()) {
                            return;
                        }

                        getView().showLoadingIndicator(false);
                        // Any non-null error list counts as failure, even an empty one, which
                        // handleErrors then passes to showErrors unchanged.
                        if (result.getErrors() != null) {
                            handleErrors(result.getErrors());
                        } else {
                            getView().showPasswordUpdated();
                        }
                    }

                    // Stream errors hide the loading indicator, which re-enables the button, and
                    // show a generic error.
                    @Override
                    public void onError(Throwable t) {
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

    /**
     * Called only from onNext after the attach check, so getView is non-null here. Only the first
     * error's code picks the message; for example, UNAUTHORIZED followed by PASSWORD_COMPLEXITY
     * shows just the current-password error.
     */
    private void handleErrors(List<Error> errors) {
        if (errors != null && !errors.isEmpty()) {
            Error error = errors.get(0);
            switch (error.getCode()) {
                case UNAUTHORIZED:
                    getView().showCurrentPasswordIncorrectError(error);
                    break;
                case PREVIOUSLY_USED_PASSWORD:
                    getView().showPreviouslyUsedPasswordError();
                    break;
                case PASSWORD_COMPLEXITY:
                    getView().showPasswordComplexityError();
                    break;
                default:
                    ((EditProfilePasswordContract.View) getView()).showErrors(errors);
                    break;
            }
        } else {
            ((EditProfilePasswordContract.View) getView()).showErrors(errors);
        }
    }
}
