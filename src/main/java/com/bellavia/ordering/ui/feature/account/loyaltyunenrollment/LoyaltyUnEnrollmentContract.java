package com.bellavia.ordering.ui.feature.account.loyaltyunenrollment;

import com.bellavia.ordering.ui.feature.base.Contract;

/**
 * Pairs the presenter and view interfaces of the "leave rewards" (loyalty unenrollment) dialog.
 */
public abstract class LoyaltyUnEnrollmentContract {

    public interface Presenter extends Contract.Presenter<View> {
        /**
         * Takes the account out of the loyalty program (the loyalty marketing email channel).
         */
        void unEnroll();
    }

    public interface View extends Contract.View {
        void showLoadingIndicator(boolean show);

        void unEnrollSuccess();
    }
}
