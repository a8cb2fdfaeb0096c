package com.bellavia;

/**
 * The presenter of the potential-delivery card (PotentialDeliveryCard); its binding runs the
 * card's button on AddressViewModel, which implements it.
 */
public interface DeliveryCardListener {
}
