/*
 * Table from State.Direction ordinals to fixed case numbers 1 to 6, so code that switches on a
 * direction does not depend on the enum's declaration order. The array is sized to the current
 * constant count.
 */
package com.bellavia;

import androidx.constraintlayout.core.state.State;

public abstract class EdgeSwitchMap {
	/**
	 * Maps State.Direction (Edge) ordinals to the stable case numbers 1-6 used by switch statements.
	 */
	public static final int[] $SwitchMap$com$chipotle$Edge = new int[State.Direction.values().length];

	static {
		// Each entry has its own try, so a constant missing at run time throws NoSuchFieldError,
		// which is caught and leaves only that slot at 0.
		try {
			$SwitchMap$com$chipotle$Edge[State.Direction.LEFT.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$chipotle$Edge[State.Direction.START.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$chipotle$Edge[State.Direction.RIGHT.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$chipotle$Edge[State.Direction.END.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$chipotle$Edge[State.Direction.TOP.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$chipotle$Edge[State.Direction.BOTTOM.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
	}
}
