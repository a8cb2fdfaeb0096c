/*
 * Looks up three hidden list and adapter view methods once, at class load, and makes each callable
 * through reflection. A static block fills the three Method fields and a flag, so callers should
 * check REFLECTION_AVAILABLE before invoking any of them.
 */
package com.bellavia;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import java.lang.reflect.Method;

public abstract class AbsListViewReflection {

	/**
	 * False when a lookup threw NoSuchMethodException; the Method fields from the failing lookup
	 * onward then stay null.
	 */
	public static final boolean REFLECTION_AVAILABLE;

	public static final Method POSITION_SELECTOR_METHOD;
	public static final Method SET_SELECTED_POSITION_INT_METHOD;
	public static final Method SET_NEXT_SELECTED_POSITION_INT_METHOD;

	static {
		boolean success = true;
		Method tmpPositionSelectorMethod = null;
		Method tmpSetSelectedPositionIntMethod = null;
		Method tmpSetNextSelectedPositionIntMethod = null;
		try {
			// The parameter types must match the declared signature exactly, or getDeclaredMethod
			// throws and the flag ends up false.
			tmpPositionSelectorMethod = AbsListView.class.getDeclaredMethod("positionSelector", new Class[] {int.class,
					View.class, boolean.class, float.class, float.class});
			tmpPositionSelectorMethod.setAccessible(true);
			tmpSetSelectedPositionIntMethod = AdapterView.class.getDeclaredMethod("setSelectedPositionInt",
					new Class[] {int.class});
			tmpSetSelectedPositionIntMethod.setAccessible(true);
			tmpSetNextSelectedPositionIntMethod = AdapterView.class.getDeclaredMethod("setNextSelectedPositionInt",
					new Class[] {int.class});
			tmpSetNextSelectedPositionIntMethod.setAccessible(true);
		}
		catch (NoSuchMethodException e) {
			e.printStackTrace();
			success = false;
		}
		// The finals are assigned once, after the try, from temporaries, because a static final
		// cannot be assigned in both the try and the catch.
		REFLECTION_AVAILABLE = success;
		POSITION_SELECTOR_METHOD = tmpPositionSelectorMethod;
		SET_SELECTED_POSITION_INT_METHOD = tmpSetSelectedPositionIntMethod;
		SET_NEXT_SELECTED_POSITION_INT_METHOD = tmpSetNextSelectedPositionIntMethod;
	}

}
