/*
 * A LinearLayout that fills itself from the partial_pepper_progress_layout resource as soon as it
 * is built; every constructor chains to the four-argument one, so each creation path inflates.
 */
package com.bellavia.ordering.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.bellavia.ordering.R;

public class PepperProgressLayout extends LinearLayout {

    public PepperProgressLayout(Context context) {
        this(context, null);
    }

    public PepperProgressLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PepperProgressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PepperProgressLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // Passing this view as the root attaches the inflated content to the layout.
        inflate(context, R.layout.partial_pepper_progress_layout, this);
    }
}
