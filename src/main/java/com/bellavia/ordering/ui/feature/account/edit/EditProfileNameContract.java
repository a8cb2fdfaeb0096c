/*
 * Defines what the name edit screen and its presenter call on each other: the presenter shows
 * profile data, loading state and success, and the view asks it to save a changed profile.
 */
package com.bellavia.ordering.ui.feature.account.edit;

import com.bellavia.ordering.model.user.ProfileInfo;
import com.bellavia.ordering.ui.feature.base.Contract;

public abstract class EditProfileNameContract {
  public interface View extends Contract.View {
    void showProfileInfo(ProfileInfo profileInfo);

    void showLoadingIndicator(boolean loading);

    void profileUpdated();
  }

  public interface Presenter extends Contract.Presenter<EditProfileNameContract.View> {
    void updateProfileInfo(ProfileInfo currentProfileInfo);
  }
}
