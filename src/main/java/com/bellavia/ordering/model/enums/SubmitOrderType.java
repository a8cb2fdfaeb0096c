/*
 * Names three ways to submit an order as int codes 1 to 3, listed in the Type annotation so lint
 * checks ints marked @Type.
 */
package com.bellavia.ordering.model.enums;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SubmitOrderType {
	public static final int GOOGLE_PAY = 1;
	public static final int WALLET = 2;
	public static final int FREE_ORDER = 3;

	@IntDef( {
			GOOGLE_PAY,
			WALLET,
			FREE_ORDER
	} ) @Retention( RetentionPolicy.SOURCE ) public @interface Type {
	}
}
