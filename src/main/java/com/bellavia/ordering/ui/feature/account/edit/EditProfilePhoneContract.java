/*
 * Declares the view and presenter pair for editing profile phone info: the presenter updates a
 * ProfileInfo and answers whether it is subscribed to email, and the view shows the profile, a
 * loading state and an update notice.
 */
package com.bellavia.ordering.ui.feature.account.edit;

import com.bellavia.ordering.model.user.ProfileInfo;
import com.bellavia.ordering.ui.feature.base.Contract;

public abstract class EditProfilePhoneContract {
    public interface View extends Contract.View {
        void showProfileInfo(ProfileInfo userProfile);
        void showLoadingIndicator(boolean show);
        void profileUpdated();
    }

    public interface Presenter extends Contract.Presenter<View> {
        void updateProfileInfo(ProfileInfo profileInfo);
        boolean isSubscribedToEmail(ProfileInfo profileInfo);
    }
}
