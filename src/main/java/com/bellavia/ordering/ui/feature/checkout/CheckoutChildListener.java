/*
 * Lets checkout child screens share the guest's draft profile and read the selected tab.
 */
package com.bellavia.ordering.ui.feature.checkout;

import com.bellavia.ordering.model.user.ProfileInfo;

public interface CheckoutChildListener {

    ProfileInfo getGuestDraftProfileInfo();
    void setGuestDraftProfileData(ProfileInfo profileInfo);
    int getSelectedTab();

}
