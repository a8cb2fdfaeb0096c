/*
 * Declares the zip-code screen's two sides: the view shows the loaded profile, a loading state and
 * the update confirmation, and the presenter accepts the edited profile to save.
 */
package com.bellavia.ordering.ui.feature.account.edit;

import com.bellavia.ordering.model.user.ProfileInfo;
import com.bellavia.ordering.ui.feature.base.Contract;

public abstract class EditProfileZipCodeContract {

  public interface View extends Contract.View {

    void showProfileInfo(ProfileInfo profileInfo);
    void profileUpdated();
    void showLoadingIndicator(boolean isLoading);

  }

  public interface Presenter extends Contract.Presenter<View> {

    void updateProfileInfo(ProfileInfo profileInfo);

  }

}
