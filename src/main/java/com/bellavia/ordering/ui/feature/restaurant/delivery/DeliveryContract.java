/*
 * Declares the presenter and view pair for managing saved delivery addresses: adding, reading,
 * updating, removing and selecting one, counting saved addresses and loading profile data.
 * Presenter calls return void and report back through View callbacks, such as showDeliveryAddress
 * with a count or showAddSuccess echoing the setAsDefault flag.
 */
package com.bellavia.ordering.ui.feature.restaurant.delivery;

import android.location.Address;

import com.bellavia.ordering.model.user.DeliveryAddress;
import com.bellavia.ordering.model.user.ProfileInfo;
import com.bellavia.ordering.ui.feature.base.Contract;

public class DeliveryContract extends Contract {

    public interface Presenter extends Contract.Presenter<View> {

        /**
         * This is the only presenter method here that answers directly instead of through the
         * view.
         */
        boolean isGuestUser();

        /**
         * It returns void, so any answer has to reach the caller through a View callback such as
         * showRemoveDelivery.
         */
        void isRemoveDeliveryEnabled(String addressId);

        void getDeliveryAddress(String deliveryAddressId);

        void addDeliveryAddress(DeliveryAddress deliveryAddress, boolean setAsDefault);

        /**
         * This overload takes an android.location.Address instead of an address id string.
         */
        void getDeliveryAddress(Address addressOptions);

        void updateDeliveryAddress(DeliveryAddress deliveryAddress);

        void getSavedDeliveryAddressCount();

        void selectDeliveryAddress(DeliveryAddress deliveryAddress, boolean isSingleDeliveryAddress);

        void removeDeliveryAddress(String addressId);

        void getProfileInfo();

    }

    public interface View extends Contract.View {

        void showLoadingIndicator(boolean show);

        void showDeliveryAddress(DeliveryAddress deliveryAddress, int count);

        void showAddSuccess(DeliveryAddress deliveryAddress, boolean setAsDefault);

        void showUpdateSuccess();

        void showRemoveSuccess();

        void showRemoveDelivery(boolean show);

        void updateConfirmButtonState(int count);

        void showSaveProgress(boolean saveProgress);

        void updateProfileData(ProfileInfo profileInfo);

    }

}
