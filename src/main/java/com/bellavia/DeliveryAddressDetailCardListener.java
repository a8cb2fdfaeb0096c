package com.bellavia;

/**
 * The presenter of the delivery address detail card (DeliveryAddressDetailCard); AddressViewModel
 * implements it.
 */
public interface DeliveryAddressDetailCardListener {
    /** The card's order button: delivery to the card's address from the restaurant its estimate named. */
    void onOrderDeliveryClick();
}
