/*
 * Pairs the view and presenter interfaces for changing a password: the presenter takes the current
 * and new passwords, and the view shows progress, one of three failure messages, or success.
 */
package com.bellavia.ordering.ui.feature.account.edit;

import com.bellavia.ordering.ui.feature.base.Contract;

public abstract class EditProfilePasswordContract {

    public interface View extends Contract.View {
        void showLoadingIndicator(boolean shouldShow);

        void showCurrentPasswordIncorrectError(com.bellavia.ordering.network.model.Error error);

        void showPreviouslyUsedPasswordError();

        void showPasswordComplexityError();

        void showPasswordUpdated();
    }

    public interface Presenter extends Contract.Presenter<View> {

        void updatePassword(String currentPassword, String newPassword);
    }
}
