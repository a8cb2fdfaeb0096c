package com.bellavia;

public abstract class PortionSwitchMap {
	public static final int[] $SwitchMap$com$chipotle$PortionOption;

	static {
		// Maps PortionOption ordinals to case numbers 1-10. The array is filled fully before it is
		// published to the static field.
		int[] map = new int[PortionOption.values().length];
		try {
			map[PortionOption.SPLIT.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			map[PortionOption.SINGLE_1X.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			map[PortionOption.DOUBLE.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			map[PortionOption.LIGHT.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			map[PortionOption.EXTRA.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			map[PortionOption.PAID.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
		try {
			map[PortionOption.SIDE.ordinal()] = 7;
		} catch (NoSuchFieldError e) {}
		try {
			map[PortionOption.QUANTITY.ordinal()] = 8;
		} catch (NoSuchFieldError e) {}
		try {
			map[PortionOption.UNSELECTED.ordinal()] = 9;
		} catch (NoSuchFieldError e) {}
		try {
			map[PortionOption.SINGLE.ordinal()] = 10;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$com$chipotle$PortionOption = map;
	}
}
