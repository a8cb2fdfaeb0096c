/*
 * Maps SelectionType ordinals to case numbers 1 to 10, filling a local array and assigning the
 * final static field only after every entry has been tried.
 */
package com.bellavia;

public abstract class PortionSwitchMap {
	public static final int[] $SwitchMap$com$chipotle$PortionOption;

	static {
		int[] map = new int[SelectionType.values().length];
		// A constant missing at run time throws NoSuchFieldError, which is caught so the remaining
		// entries still get set; that slot stays 0, which matches no case number.
		try {
			map[SelectionType.SPLIT.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			map[SelectionType.SINGLE_1X.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			map[SelectionType.DOUBLE.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			map[SelectionType.LIGHT.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			map[SelectionType.EXTRA.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			map[SelectionType.PAID.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
		try {
			map[SelectionType.SIDE.ordinal()] = 7;
		} catch (NoSuchFieldError e) {}
		try {
			map[SelectionType.QUANTITY.ordinal()] = 8;
		} catch (NoSuchFieldError e) {}
		try {
			map[SelectionType.UNSELECTED.ordinal()] = 9;
		} catch (NoSuchFieldError e) {}
		try {
			map[SelectionType.SINGLE.ordinal()] = 10;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$com$chipotle$PortionOption = map;
	}
}
