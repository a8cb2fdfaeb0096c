/*
 * PopupWindow subclass whose constructor only forwards a themed context, attributes, a default
 * style attribute and a style resource to the superclass.
 */
package com.bellavia;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.PopupWindow;

public final class ThemedPopupWindow extends PopupWindow {
	
	 public ThemedPopupWindow(Context themedContext, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super (themedContext, attrs, defStyleAttr, defStyleRes);
	}
	

}
