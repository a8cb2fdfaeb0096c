/*
 * Adapter change observer that reduces every notification, whatever its positions, counts or
 * payload, to one onChanged call. onChanged casts target according to kind, so the two must agree;
 * a mismatch throws ClassCastException at the first notification.
 */
package com.bellavia;

import androidx.viewpager2.widget.ViewPager2;

public final class PagerUpdateListener extends AdapterChangeObserver {

    // kind 0 marks a ViewPager2 dirty, any other kind notifies an EventUploader
    public final int kind;
    public final Object target;

    public PagerUpdateListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged() {
        switch (kind) {
            case 0:
                // Sets the pager's e field and its r field's l field to true; positions and counts
                // play no part.
                ViewPager2 viewPager2 = (ViewPager2) this.target;
                viewPager2.e = true;
                viewPager2.r.l = true;
                return;
            default:
                ((EventUploader) this.target).handleDataChanged();
                return;
        }
    }

    @Override
    public final void onItemRangeChanged(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public final void onItemRangeChangedWithPayload(int positionStart, int itemCount, Object payload) {
        onChanged();
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public final void onItemRangeMoved(int fromPosition, int toPosition) {
        onChanged();
    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        onChanged();
    }
}
