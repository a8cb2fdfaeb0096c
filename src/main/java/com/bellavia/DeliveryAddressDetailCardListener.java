package com.bellavia;

/**
 * The presenter of the delivery address detail card (DeliveryAddressDetailCard); AddressViewModel
 * implements it.
 */
public interface DeliveryAddressDetailCardListener {
}
