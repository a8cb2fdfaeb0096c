/*
 * Runs the retro credit wizard and submits its result. navigateNext maps the tag of the step just
 * finished to the next step: intro, restaurant, date, receipt number, then total. The total step
 * submits the request instead of moving on. The step screens store their answers in one shared
 * RetroCreditData through setRetroCreditDataValue and read them back through
 * getRetroCreditDataValue. submitRetroCredit sends the formatted data, shows the loading indicator
 * while it waits, and opens the confirmation screen in its success or error form. Errors that are
 * not retro credit errors are shown in place and the entered data is kept.
 */
package com.bellavia.ordering.ui.feature.account.retrocredit;

import com.bellavia.ordering.R;
import com.bellavia.ordering.manager.AnalyticsManager;
import com.bellavia.ordering.model.result.DataResult;
import com.bellavia.ordering.model.retrocredit.RetroCreditData;
import com.bellavia.ordering.network.model.ErrorCode;
import com.bellavia.ordering.repository.LoyaltyRepository;
import com.bellavia.ordering.ui.feature.base.BasePresenter;
import com.bellavia.ordering.util.CollectionUtils;
import com.bellavia.ordering.util.ErrorUtil;
import com.bellavia.ordering.util.RetroCreditUtil;

import io.reactivex.subscribers.DisposableSubscriber;

import timber.log.Timber;

/**
 * Presenter for handling the submission of retro credit requests.
 */
public class RetroCreditActivityPresenter extends BasePresenter<RetroCreditActivityContract.View> implements
        RetroCreditActivityContract.Presenter {

    private LoyaltyRepository loyaltyRepository;
    /**
     * Holds the answers gathered across steps. It is null until the first value is set and again
     * after clearRetroCreditData, and hasEnteredInfo treats null as nothing entered.
     */
    private RetroCreditData retroCreditData;
    private AnalyticsManager analyticsManager;

    public RetroCreditActivityPresenter(LoyaltyRepository loyaltyRepository,
                                        AnalyticsManager analyticsManager) {
        this.loyaltyRepository = loyaltyRepository;
        this.analyticsManager = analyticsManager;
    }

    /**
     * Does nothing here; state is built only as the step screens report their values.
     */
    @Override
    public void start() {

    }

    @Override
    public void navigateNext(String fragmentTag) {
        // A null tag starts the flow at the restaurant step, the same step the intro leads to. Any
        // tag not listed, including the confirmation TAG, leaves navigation unchanged. For
        // example, "RETRO_CREDIT_DATE_FRAGMENT" opens the receipt number step.
        if(fragmentTag != null) {
            switch(fragmentTag) {
                case "RETRO_CREDIT_INTRO_FRAGMENT":
                    getView().navigateNext(RetroCreditRestaurantFragment.newInstance(), "RETRO_CREDIT_RESTAURANT_FRAGMENT");
                    break;
                case "RETRO_CREDIT_RESTAURANT_FRAGMENT":
                    getView().navigateNext(RetroCreditDateFragment.newInstance(), "RETRO_CREDIT_DATE_FRAGMENT");
                    break;
                case "RETRO_CREDIT_DATE_FRAGMENT":
                    getView().navigateNext(RetroCreditReceiptNumberFragment.newInstance(), "RETRO_CREDIT_RECEIPT_NUMBER_FRAGMENT");
                    break;
                case "RETRO_CREDIT_RECEIPT_NUMBER_FRAGMENT":
                    getView().navigateNext(RetroCreditTotalFragment.newInstance(), "RETRO_CREDIT_TOTAL_FRAGMENT");
                    break;
                // The last input step submits the request rather than navigating, so the next
                // screen is chosen by the server response.
                case "RETRO_CREDIT_TOTAL_FRAGMENT":
                    submitRetroCredit();
                    break;
                default:
                    break;
            }
        } else {
            getView().navigateNext(RetroCreditRestaurantFragment.newInstance(), "RETRO_CREDIT_RESTAURANT_FRAGMENT");
        }
    }

    @Override
    public boolean hasEnteredInfo() {
        return retroCreditData != null && retroCreditData.hasData();
    }

    @Override
    public RetroCreditData getRetroCreditData() {
        return retroCreditData;
    }

    @Override
    public void setRetroCreditData(RetroCreditData retroCreditData) {
        this.retroCreditData = retroCreditData;
    }

    @Override
    public void setRetroCreditDataValue(Integer key, Object value) {
        // Creates the data lazily, so the first step can store a value without an earlier
        // setRetroCreditData call. After clearRetroCreditData, the next value stored starts a
        // fresh object.
        if(retroCreditData == null) {
            retroCreditData = new RetroCreditData();
        }
        retroCreditData.setValue(key, value);
    }

    @Override
    public Object getRetroCreditDataValue(Integer key) {
        // Returns null when nothing has been entered yet, instead of failing on the missing
        // object.
        return retroCreditData != null ? retroCreditData.getValue(key) : null;
    }

    @Override
    public boolean getFooterVisibility(String fragmentTag) {
        // The footer shows only on the four input steps. The intro, the confirmation screen,
        // unknown tags and null all return false.
        return fragmentTag != null &&
                (fragmentTag.equals("RETRO_CREDIT_RESTAURANT_FRAGMENT")
                        || fragmentTag.equals("RETRO_CREDIT_DATE_FRAGMENT")
                        || fragmentTag.equals("RETRO_CREDIT_RECEIPT_NUMBER_FRAGMENT")
                        || fragmentTag.equals("RETRO_CREDIT_TOTAL_FRAGMENT"));
    }

    @Override
    public void submitRetroCredit() {
        // The data is formatted by RetroCreditUtil before it is sent. The subscription is added to
        // the presenter's composite disposable.
        getCompositeDisposable().add(loyaltyRepository.submitRetroCredit(RetroCreditUtil.getFormattedRetroCreditData(retroCreditData))
                .subscribeWith(new DisposableSubscriber<DataResult<Void>>() {

                    @Override
                    protected void onStart() {
                        super.onStart();
                        // onStart runs when the subscription begins, before any response, so the
                        // spinner covers the whole request.
                        getView().showLoadingIndicator(true);
                    }

                    @Override
                    public void onNext(DataResult<Void> dataResult) {
                        // If the view has gone, the result is dropped entirely: the data is not
                        // cleared and no analytics are recorded.
                        if (!isViewAttached()) {
                            return;
                        }

                        getView().showLoadingIndicator(false);

                        // Only the first error in the list decides which path is taken.
                        if(!CollectionUtils.isEmpty(dataResult.getErrors())) {
                            com.bellavia.ordering.network.model.Error error = dataResult.getErrors().get(0);
                            if(ErrorUtil.isRetroCreditError(error)) {
                                // The answers are cleared before the error screen opens, so
                                // starting a new request begins with empty data.
                                clearRetroCreditData();

                                // The error code selects string resource ids. For example,
                                // RETRO_CREDIT_OVER_2_REQUESTS_SAME_DATE gives the daily limit
                                // title, 0 for the second title, try_again_tomorrow, and no new
                                // request button. CONFLICT gives the already-submitted title,
                                // another_receipt, points_time_conflict, and shows the button.
                                getView().navigateNext(RetroCreditConfirmationFragment.newErrorInstance(
                                        getErrorTitle(error.getCode()),
                                        getSecondErrorTitle(error.getCode()),
                                        getErrorDescription(error.getCode()),
                                        getErrorNewRequestButtonVisibility(error.getCode())),
                                        RetroCreditConfirmationFragment.TAG);

                                sendAnalyticsTagForError(error.getCode());
                            } else {
                                // The entered data is kept on this path, so the user stays on the
                                // current step with the answers intact.
                                getView().showErrors(dataResult.getErrors());
                            }
                        } else {
                            clearRetroCreditData();

                            analyticsManager.record(AnalyticsManager.Event.RETRO_CREDIT_SUCCESS);

                            getView().navigateNext(RetroCreditConfirmationFragment.newSuccessfulInstance(), RetroCreditConfirmationFragment.TAG);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if(isViewAttached()) {
                            getView().showLoadingIndicator(false);
                            // Null is passed as the error list when the stream itself fails rather
                            // than returning errors. The failure is logged whether or not the view
                            // is attached.
                            getView().showErrors(null);
                        }
                        Timber.e(t, "RetroCreditActivityPresenter.submitRetroCredit.onError");
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Returns 0 for any code outside the four handled here. The confirmation fragment treats a 0
     * title as no error content and leaves its layout as inflated.
     */
    private int getErrorTitle(ErrorCode errorCode) {
        switch(errorCode) {
            case RETRO_CREDIT_OVER_2_REQUESTS_SAME_DATE:
                return R.string.retro_credit_daily_limit_error_title;
            case RETRO_CREDIT_OVER_4_REQUESTS_30_DAYS:
                return R.string.retro_credit_30_day_limit_error_title;
            case RETRO_CREDIT_DATE_BEFORE_ENROLLMENT:
                return R.string.retro_credit_date_before_signup_error_title;
            case CONFLICT:
                return R.string.retro_credit_purchase_already_submitted_error_title;
            default:
                return 0;
        }
    }

    /**
     * Only three codes record an error event. CONFLICT and all other codes send no analytics.
     */
    private void sendAnalyticsTagForError(ErrorCode errorCode)
    {
        switch(errorCode)
        {
            case RETRO_CREDIT_OVER_2_REQUESTS_SAME_DATE:
                analyticsManager.recordEventWithParam(AnalyticsManager.Event.RETRO_CREDIT_ERROR, AnalyticsManager.Param.ERROR_TYPE, "daily_limit");
                break;
            case RETRO_CREDIT_OVER_4_REQUESTS_30_DAYS:
                analyticsManager.recordEventWithParam(AnalyticsManager.Event.RETRO_CREDIT_ERROR, AnalyticsManager.Param.ERROR_TYPE, "monthly_limit");
                break;
            case RETRO_CREDIT_DATE_BEFORE_ENROLLMENT:
                analyticsManager.recordEventWithParam(AnalyticsManager.Event.RETRO_CREDIT_ERROR, AnalyticsManager.Param.ERROR_TYPE, "not_enrolled");
                break;
            default:
                break;
        }
    }

    /**
     * Only CONFLICT has a second title. The 0 returned otherwise leads the fragment to pass null
     * to ViewUtility.setTextAndVisibility for title2.
     */
    private int getSecondErrorTitle(ErrorCode errorCode) {
        return errorCode == ErrorCode.CONFLICT ? R.string.another_receipt
                : 0;
    }

    /**
     * Every code with a nonzero title also has a nonzero description here, which the fragment
     * relies on when it reads the description without checking it.
     * RETRO_CREDIT_DATE_BEFORE_ENROLLMENT reuses the another_receipt string.
     */
    private int getErrorDescription(ErrorCode errorCode) {
        switch(errorCode) {
            case RETRO_CREDIT_OVER_2_REQUESTS_SAME_DATE:
                return R.string.try_again_tomorrow;
            case RETRO_CREDIT_OVER_4_REQUESTS_30_DAYS:
                return R.string.try_again_soon;
            case RETRO_CREDIT_DATE_BEFORE_ENROLLMENT:
                return R.string.another_receipt;
            case CONFLICT:
                return R.string.points_time_conflict;
            default:
                return 0;
        }
    }

    /**
     * The button shows for the enrollment date and conflict errors; the daily and 30-day limit
     * errors hide it.
     */
    private boolean getErrorNewRequestButtonVisibility(ErrorCode errorCode) {
        return errorCode == ErrorCode.RETRO_CREDIT_DATE_BEFORE_ENROLLMENT
                || errorCode == ErrorCode.CONFLICT;
    }

    /**
     * Drops the whole object rather than emptying it, so hasEnteredInfo becomes false and later
     * reads return null.
     */
    private void clearRetroCreditData() {
        retroCreditData = null;
    }
}
