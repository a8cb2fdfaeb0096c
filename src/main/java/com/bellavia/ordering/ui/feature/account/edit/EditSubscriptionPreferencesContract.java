/*
 * Declares the two interfaces the subscription preferences screen is built on. The View shows
 * email and SMS subscription states, contact details, pending or undeliverable SMS notices, a zip
 * code prompt and loyalty enrollment details. The Presenter receives switch toggles, loyalty
 * subscription requests and a zip code entered from the prompt.
 */
package com.bellavia.ordering.ui.feature.account.edit;

import com.bellavia.ordering.model.user.CommunicationChannel;
import com.bellavia.ordering.ui.feature.base.Contract;

public abstract class EditSubscriptionPreferencesContract {

    public interface View extends Contract.View {

        void showEmailSubscriptionState(boolean on);

        void showEmail(String email);

        void showSmsSubscriptionState(boolean on);

        void showPhone(String phone);

        void showLoadingIndicator(boolean show);

        void showSubscriptionConfirmation(CommunicationChannel channel, boolean on);

        void showPendingSmsSubscriptionInfo(String requestDate);

        void showUndeliverableSmsSubscriptionInfo(String requestDate);

        void showGetZipCode();

        void resetSubscriptionStates();

        void showLoyaltyState(boolean isEnrolled);

        void showLoyaltyMemberId(String memberId);

        void showLoyaltyEnrollmentDate(String enrollmentDate);

        void showLoyaltyEnrollmentSuccess();
    }

    public interface Presenter extends Contract.Presenter<View> {

        void updateProfileZipCode(String zipCode);

        /**
         * context is a plain string; the fragment passes a SubscriptionContext value here.
         */
        void subscribeToChannel(CommunicationChannel communicationChannel, String context);

        void updateEmailSubscription(boolean on);

        void updateSmsSubscription(boolean on);
    }
}
