/*
 * Drives the unenrollment dialog. unEnroll asks PreferenceRepository to unsubscribe the email
 * channel in the loyalty marketing context and reports the outcome through the attached view. The
 * subscription goes into BasePresenter's composite disposable, so detachView cancels it, and every
 * callback checks isViewAttached before it touches the view. Loading is shown on subscribe and
 * hidden on the result or on failure. A result that carries errors is shown as errors instead of
 * as success.
 */
package com.bellavia.ordering.ui.feature.account.loyaltyunenrollment;

import com.bellavia.ordering.model.result.DataResult;
import com.bellavia.ordering.model.user.CommunicationChannel;
import com.bellavia.ordering.model.user.SubscriptionContext;
import com.bellavia.ordering.network.model.customer.CustomerUpdateResponse;
import com.bellavia.ordering.repository.PreferenceRepository;
import com.bellavia.ordering.ui.feature.base.BasePresenter;
import com.bellavia.ordering.util.CollectionUtils;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Leaves the loyalty program by unsubscribing the loyalty marketing email channel, the reverse of
 * EditSubscriptionPreferencesFragment's enroll (subscribeToChannel with MARKETING_LOYALTY).
 */
public class LoyaltyUnEnrollmentPresenter extends BasePresenter<LoyaltyUnEnrollmentContract.View>
        implements LoyaltyUnEnrollmentContract.Presenter {

    private final PreferenceRepository preferenceRepository;

    public LoyaltyUnEnrollmentPresenter(PreferenceRepository preferenceRepository) {
        this.preferenceRepository = preferenceRepository;
    }

    /**
     * Nothing loads on start; the only request is the one unEnroll makes.
     */
    @Override
    public void start() {
    }

    @Override
    public void unEnroll() {
        getCompositeDisposable().add(preferenceRepository
                .unsubscribeFromChannel(CommunicationChannel.EMAIL, SubscriptionContext.MARKETING_LOYALTY.getValue())
                .subscribeWith(new DisposableSubscriber<DataResult<CustomerUpdateResponse>>() {
                    @Override
                    protected void onStart() {
                        // super.onStart requests an unbounded number of items from the Flowable;
                        // without that request no result would be delivered.
                        super.onStart();
                        if (isViewAttached()) {
                            getView().showLoadingIndicator(true);
                        }
                    }

                    @Override
                    public void onNext(DataResult<CustomerUpdateResponse> result) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showLoadingIndicator(false);
                        // A result carrying any error counts as a failure even though the stream
                        // itself succeeded; only a result with no errors counts as unenrolled.
                        if (!CollectionUtils.isEmpty(result.getErrors())) {
                            getView().showErrors(result.getErrors());
                        } else {
                            getView().unEnrollSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (isViewAttached()) {
                            getView().showLoadingIndicator(false);
                            // A failed stream has no server errors to show, so null goes to the
                            // view's error display.
                            getView().showErrors(null);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }
}
