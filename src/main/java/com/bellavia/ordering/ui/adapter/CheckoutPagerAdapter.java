/*
 * Supplies the two checkout tabs to a pager through FragmentStatePagerAdapter: pickup at position
 * 0 and delivery at position 1. getItem builds a fresh fragment for a position. instantiateItem
 * records whichever fragment the superclass returns, new or restored, as a weak reference keyed by
 * position, so callers can reach the live tab through getFragmentByPosition. getPageTitle maps the
 * same positions to string resources, and getCount fixes the page count at two, matching the
 * TabType constants.
 */
package com.bellavia.ordering.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.feature.checkout.CheckoutDeliveryFragment;
import com.bellavia.ordering.ui.feature.checkout.CheckoutPickupFragment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;

/**
 * Pager Adapter for checkout
 */

public class CheckoutPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Must stay equal to the number of TabType constants, because getItem and getPageTitle return
     * null for any position beyond them.
     */
    private static final int NUM_PAGES = 2;

    private Context context;
    /**
     * Keyed by page position. The references are weak, so this map does not keep alive fragments
     * that the fragment manager has destroyed.
     */
    private SparseArray<WeakReference<Fragment>> fragmentReferences;

    public CheckoutPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
        fragmentReferences = new SparseArray<>();
    }


    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case TabType.PICKUP_LIST:
                return CheckoutPickupFragment.newInstance();
            case TabType.DELIVERY_LIST:
                return CheckoutDeliveryFragment.newInstance();
        }
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may return a fragment restored from saved state without calling getItem,
        // so the reference is recorded here rather than in getItem.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentReferences.put(position, new WeakReference<>(fragment));
        return fragment;
    }

    @Nullable
    public Fragment getFragmentByPosition(int position) {
        WeakReference<Fragment> reference = fragmentReferences.get(position);
        // Returns null both when the position was never instantiated and when its fragment has
        // since been garbage collected.
        return reference == null ? null : reference.get();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case TabType.PICKUP_LIST:
                return context.getString(R.string.pickup);
            case TabType.DELIVERY_LIST:
                return context.getString(R.string.delivery);
        }
        return null;
    }

    @Override
    public int getCount() {
        return NUM_PAGES;
    }

    public static class TabType {
        public static final int PICKUP_LIST = 0;
        public static final int DELIVERY_LIST = 1;

        @Retention(RetentionPolicy.SOURCE)
        @IntDef({PICKUP_LIST, DELIVERY_LIST})
        public @interface Type{}
    }
}
