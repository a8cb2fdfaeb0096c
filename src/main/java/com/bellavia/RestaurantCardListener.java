package com.bellavia;

/**
 * The presenter of the restaurant cards (RestaurantDetailCard, the pick-up card and its address
 * block); the card bindings run its actions on AddressViewModel, which implements it.
 */
public interface RestaurantCardListener {
}
