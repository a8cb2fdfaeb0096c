package com.bellavia;

public abstract class DeliveryErrors {
   public static final ApiError DELIVERY_ID_MISSING = new ApiError(new ErrorDetail("Delivery ID Missing For Delivery Order", 400));
}
