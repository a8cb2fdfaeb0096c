package com.bellavia.ordering.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A {@link RecyclerView} that always reports it cannot scroll horizontally.
 */

public class CustomRecyclerView extends RecyclerView {

    /**
     * Chains to the two-argument constructor with null attributes, which then passes default style
     * 0.
     */
    public CustomRecyclerView(Context context) {
        this(context, null);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Disables horizontal scrolling in either direction.
     * @param dx horizontal scroll direction
     * @return always false
     */
    @Override public boolean canScrollHorizontally(int dx) {
        // Returning false in both directions stops children and parents from treating this list as
        // horizontally scrollable.
        return false;
    }

}
