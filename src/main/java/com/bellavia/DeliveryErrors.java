/*
 * Shared Failure for a delivery order with no delivery ID, code 400.
 */
package com.bellavia;

public abstract class DeliveryErrors {
   public static final Failure DELIVERY_ID_MISSING = new Failure(new ValidationErrorBody("Delivery ID Missing For Delivery Order", 400));
}
