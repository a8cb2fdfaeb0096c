/*
 * Pairs the birthday editor's presenter, which saves a ProfileInfo, with the view callbacks it
 * drives: loading state, update confirmation and showing the loaded profile.
 */
package com.bellavia.ordering.ui.feature.account.edit;

import com.bellavia.ordering.model.user.ProfileInfo;
import com.bellavia.ordering.ui.feature.base.Contract;

public abstract class EditProfileBirthdayContract {
  public interface Presenter extends Contract.Presenter<EditProfileBirthdayContract.View> {
    void updateProfileInfo(ProfileInfo profileInfo);
  }

  public interface View extends Contract.View {
    void showLoadingIndicator(boolean visible);

    void profileUpdated();

    void showProfileInfo(ProfileInfo profileInfo);
  }
}
