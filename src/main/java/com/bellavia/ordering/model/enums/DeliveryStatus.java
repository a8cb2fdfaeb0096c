/*
 * Lists the delivery status strings as constants and ties them to the Status annotation, so lint
 * can flag a String marked @Status that gets a value outside this set.
 */
package com.bellavia.ordering.model.enums;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DeliveryStatus {
	public static final String SCHEDULED = "Scheduled";
	public static final String ASSIGNED = "Assigned";
	public static final String ENROUTE_PICKUP = "EnroutePickup";
	public static final String PICKUP = "PickUp";
	public static final String PICKED_UP = "PickedUp";
	public static final String ENROUTE_DROP_OFF = "EnrouteDropoff";
	public static final String ARRIVED = "Arrived";
	public static final String DELIVERED = "Delivered";
	public static final String CANCELLED = "Cancelled";

	/**
	 * SOURCE retention keeps this check at build time only; the annotation is gone at run time.
	 */
	@StringDef({
			SCHEDULED,
			ASSIGNED,
			ENROUTE_PICKUP,
			PICKUP,
			PICKED_UP,
			ENROUTE_DROP_OFF,
			ARRIVED,
			DELIVERED,
			CANCELLED
	}) @Retention(RetentionPolicy.SOURCE) public @interface Status {
	}
}
