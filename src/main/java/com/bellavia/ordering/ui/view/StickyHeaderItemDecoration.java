/*
 * Draws a section header pinned over the top of a RecyclerView with a LinearLayoutManager. On each
 * draw pass it takes the topmost child's adapter position and asks the listener for its header. It
 * inflates, binds, measures and lays out a fresh header view, then checks which child lies under
 * the header's bottom edge. If that child is a header, the pinned one is pushed up to meet it;
 * otherwise it is drawn at the top.
 */
package com.bellavia.ordering.ui.view;

import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class StickyHeaderItemDecoration extends RecyclerView.ItemDecoration {

    private StickyHeaderInterface mListener;

    /**
     * Constructor to create an instance of the class.
     *
     * @param listener listens to the sticky header interactions.
     */
    public StickyHeaderItemDecoration(StickyHeaderInterface listener) {
        mListener = listener;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        // Nothing is drawn when the list is empty or its top child has no adapter position yet.
        View topChild = parent.getChildAt(0);
        if (topChild == null) {
            return;
        }

        int topChildPosition = parent.getChildAdapterPosition(topChild);
        if (topChildPosition == RecyclerView.NO_POSITION) {
            return;
        }

        View currentHeader = getHeaderViewForItem(topChildPosition, parent);
        fixLayoutSize(parent, currentHeader);
        // Because the header is laid out at (0, 0), its bottom equals its measured height in list
        // coordinates.
        int contactPoint = currentHeader.getBottom();
        View childInContact = getChildInContact(parent, contactPoint);

        int currentChildPosition = parent.getChildAdapterPosition(childInContact);
        boolean shouldChildMove = mListener.isHeader(currentChildPosition);
        if (shouldChildMove) {
            moveHeader(c, currentHeader, childInContact);
        } else {
            drawHeader(c, currentHeader);
        }
    }

    /**
     * Inflates and binds a new view on every call, so binding must set all of the header's
     * content. The no-scroll layout is chosen only when adapter position 0 is completely visible,
     * and the cast requires a LinearLayoutManager.
     */
    private View getHeaderViewForItem(int itemPosition, RecyclerView parent) {
        int headerPosition = mListener.getHeaderPositionForItem(itemPosition);
        int layoutResId = mListener.getHeaderLayout(headerPosition);
        int layoutNoScrollResId = mListener.getNoScrollHeaderLayout(headerPosition);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) parent.getLayoutManager();
        int firstVisibleChild = linearLayoutManager.findFirstCompletelyVisibleItemPosition();

        View header;
        if (firstVisibleChild == 0) {
            header = inflater.inflate(layoutNoScrollResId, parent, false);
        } else {
            header = inflater.inflate(layoutResId, parent, false);
        }

        mListener.bindHeaderData(header, headerPosition);
        return header;
    }

    private void drawHeader(Canvas c, View header) {
        c.save();
        c.translate(0, 0);
        header.draw(c);
        c.restore();
    }

    private void moveHeader(Canvas c, View currentHeader, View nextHeader) {
        c.save();
        // Moves the header up by the overlap: with a 48 px header and the next header's top at 30,
        // the shift is -18, so its bottom meets that header's top.
        c.translate(0, nextHeader.getTop() - currentHeader.getHeight());
        currentHeader.draw(c);
        c.restore();
    }

    /**
     * Returns the first child whose top is at or above the contact point and whose bottom is below
     * it, or null if none spans it.
     */
    private View getChildInContact(RecyclerView parent, int contactPoint) {
        View childInContact = null;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child.getBottom() > contactPoint) {
                if (child.getTop() <= contactPoint) {
                    childInContact = child;
                    break;
                }
            }
        }
        return childInContact;
    }

    /**
     * Fixes the layout size.
     *
     * @param parent    {@link ViewGroup}
     * @param view      {@link View}
     */
    private void fixLayoutSize(ViewGroup parent, View view) {

        // The header is never attached, so it has no size until measured here. Width is exact
        // (list width less padding); height is unspecified, so a wrap_content header takes its
        // content height.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                parent.getPaddingLeft() + parent.getPaddingRight(),
                view.getLayoutParams().width);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                parent.getPaddingTop() + parent.getPaddingBottom(),
                view.getLayoutParams().height);

        view.measure(childWidthSpec, childHeightSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /**
     * Interface for the sticky header interaction.
     */
    public interface StickyHeaderInterface {

        /**
         * @return header position for item.
         */
        int getHeaderPositionForItem(int itemPosition);

        /**
         * @return header layout resource id.
         */
        int getHeaderLayout(int headerPosition);

        /**
         * @return no scrolldown header layout resource id.
         */
        default int getNoScrollHeaderLayout(int headerPosition) {
            // Falls back to the regular layout, so an implementation overrides this only to show a
            // different header while the first item is fully visible.
            return getHeaderLayout(headerPosition);
        }

        /**
         * Binds the data to the views.
         *
         * @param header     {@link View}
         * @param headerPosition header position.
         */
        void bindHeaderData(View header, int headerPosition);

        /**
         * @return true if the section is header.
         */
        boolean isHeader(int itemPosition);
    }
}
