package com.bellavia

/**
 * An order's status, as one of its kinds: PickUp (an OrderStatus2) or Delivery2 (a DeliveryStatus).
 */
sealed class ChoiceBase
