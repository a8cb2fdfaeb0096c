/*
 * Pairs the profile screen's view, which shows a loading state and a ProfileInfo, with a presenter
 * that adds nothing to the base contract.
 */
package com.bellavia.ordering.ui.feature.account;

import com.bellavia.ordering.model.user.ProfileInfo;
import com.bellavia.ordering.ui.feature.base.Contract;

public abstract class ProfileInfoContract {

    public interface Presenter extends Contract.Presenter<View> {

    }

    public interface View extends Contract.View {

        void showLoadingIndicator(boolean show);

        void showProfileInfo(ProfileInfo profileInfo);

    }

}
