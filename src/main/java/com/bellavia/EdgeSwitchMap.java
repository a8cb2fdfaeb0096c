package com.bellavia;

public abstract class EdgeSwitchMap {
	/**
	 * Maps Edge ordinals to the stable case numbers 1-6 used by switch statements.
	 */
	public static final int[] $SwitchMap$com$chipotle$Edge = new int[Edge.values().length];

	static {
		try {
			$SwitchMap$com$chipotle$Edge[Edge.LEFT.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$chipotle$Edge[Edge.START.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$chipotle$Edge[Edge.RIGHT.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$chipotle$Edge[Edge.END.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$chipotle$Edge[Edge.TOP.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$chipotle$Edge[Edge.BOTTOM.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
	}
}
