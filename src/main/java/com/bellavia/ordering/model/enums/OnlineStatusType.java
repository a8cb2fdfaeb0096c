/*
 * Defines int codes 1 to 11 for places in the app and lists them in the Type annotation, so lint
 * checks ints marked @Type against that set.
 */
package com.bellavia.ordering.model.enums;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class OnlineStatusType {
	public static final int MAIN_ACTIVITY_ON_PAGE_SELECTED = 1;
	public static final int MAIN_ACTIVITY_PRESENTER_CHECK_DEPRECATED = 2;
	public static final int MAIN_FRAGMENT_ADD_TO_BAG = 3;
	public static final int MENU_CATEGORY_BURRITO = 4;
	public static final int MENU_CATEGORY_BURRITO_BOWL= 5;
	public static final int MENU_CATEGORY_LIFESTYLE_BOWLS = 6;
	public static final int MENU_CATEGORY_QUESADILLA = 7;
	public static final int MENU_CATEGORY_SALAD = 8;
	public static final int MENU_CATEGORY_TACOS = 9;
	public static final int MENU_CATEGORY_KIDS_MEAL = 10;
	public static final int MENU_CATEGORY_SIDES_DRINKS = 11;

	/**
	 * MENU_CATEGORY has the value 11, the same as MENU_CATEGORY_SIDES_DRINKS, so code that
	 * compares codes by value cannot tell the two apart; it is not among the Type annotation's
	 * listed members.
	 */
	public static final int MENU_CATEGORY = 11;

	@IntDef( {
			MAIN_ACTIVITY_ON_PAGE_SELECTED,
			MAIN_ACTIVITY_PRESENTER_CHECK_DEPRECATED,
			MAIN_FRAGMENT_ADD_TO_BAG,
			MENU_CATEGORY_BURRITO,
			MENU_CATEGORY_BURRITO_BOWL,
			MENU_CATEGORY_LIFESTYLE_BOWLS,
			MENU_CATEGORY_QUESADILLA,
			MENU_CATEGORY_SALAD,
			MENU_CATEGORY_TACOS,
			MENU_CATEGORY_KIDS_MEAL,
			MENU_CATEGORY_SIDES_DRINKS
	} ) @Retention( RetentionPolicy.SOURCE ) public @interface Type {
	}
}
