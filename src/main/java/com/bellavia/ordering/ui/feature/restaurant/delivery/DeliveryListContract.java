/*
 * Defines the delivery address list screen's contract: an empty view interface, and a presenter
 * that reports the current address id, guest status and whether another address may be added.
 */
package com.bellavia.ordering.ui.feature.restaurant.delivery;

import com.bellavia.ordering.model.user.DeliveryAddress;
import com.bellavia.ordering.ui.feature.base.Contract;

import java.util.List;

public class DeliveryListContract extends Contract {

  public interface View extends Contract.View {}

  public interface Presenter extends Contract.Presenter<View> {

    String getCurrentDeliveryAddressId();

    boolean isGuestUser();

    boolean canAddDeliveryAddress(List<DeliveryAddress> addresses);
  }
}
