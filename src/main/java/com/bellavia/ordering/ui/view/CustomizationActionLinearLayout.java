/*
 * LinearLayout subclass that adds no behavior of its own; each of its three constructors forwards
 * its arguments unchanged to the matching LinearLayout constructor.
 */
package com.bellavia.ordering.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CustomizationActionLinearLayout extends LinearLayout {

    public CustomizationActionLinearLayout(Context context) {
        super(context);
    }

    public CustomizationActionLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomizationActionLinearLayout(Context context,
                                           AttributeSet attrs,
                                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
