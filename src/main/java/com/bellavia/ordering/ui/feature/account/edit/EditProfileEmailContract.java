/*
 * Defines what the email edit screen and its presenter call on each other: the presenter pushes
 * profile data, loading state and success, and the view asks it to save or to check email
 * subscription.
 */
package com.bellavia.ordering.ui.feature.account.edit;

import com.bellavia.ordering.model.user.ProfileInfo;
import com.bellavia.ordering.ui.feature.base.Contract;

public abstract class EditProfileEmailContract {
  public interface View extends Contract.View {
    void showProfileInfo(ProfileInfo profileInfo);

    void showLoadingIndicator(boolean loading);

    void profileUpdated();
  }

  public interface Presenter extends Contract.Presenter<EditProfileEmailContract.View> {
    void updateProfileInfo(ProfileInfo currentProfileInfo);

    boolean isSubscribedToEmail(ProfileInfo profileInfo);
  }
}
