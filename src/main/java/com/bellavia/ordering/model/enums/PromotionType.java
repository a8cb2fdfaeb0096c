/*
 * Gives the two promotion kinds as ints, reward as 1 and promotion as 2, and lists both in the
 * Type annotation for lint checks.
 */
package com.bellavia.ordering.model.enums;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class PromotionType {
	public static final int REWARD = 1;
	public static final int PROMOTION = 2;

	@IntDef( value = {
            REWARD,
            PROMOTION
	} ) @Retention( RetentionPolicy.SOURCE ) public @interface Type {
	}
}
