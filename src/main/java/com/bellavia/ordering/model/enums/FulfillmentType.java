/*
 * Names the fulfillment choices as int codes 1 to 5 and groups them under the Type annotation, so
 * lint can flag an int marked @Type that gets another value.
 */
package com.bellavia.ordering.model.enums;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class FulfillmentType {
	public static final int PICKUP = 1;
	public static final int PICKUP_PREFERRED = 2;
	public static final int PICKUP_PREFERRED_NOTIFY = 3;
	public static final int DELIVER = 4;
	public static final int UNSELECTED = 5;

	@IntDef( {
			PICKUP,
			PICKUP_PREFERRED,
			PICKUP_PREFERRED_NOTIFY,
			DELIVER,
		UNSELECTED
	} ) @Retention( RetentionPolicy.SOURCE ) public @interface Type {
	}
}
