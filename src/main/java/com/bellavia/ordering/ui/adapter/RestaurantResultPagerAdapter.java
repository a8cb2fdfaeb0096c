/*
 * Supplies a two-page ViewPager: a pickup restaurant list and a delivery restaurant list, each
 * with a localized tab title. The pager calls getItem only when it has no fragment for a position.
 * Every fragment it hands out, new or restored, passes through instantiateItem, which records it
 * by position. getFragmentByPosition reads that record so callers can reach a live page, and it
 * only returns one after the pager has instantiated that position.
 */
package com.bellavia.ordering.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.IntDef;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.feature.restaurant.delivery.DeliveryListFragment;
import com.bellavia.ordering.ui.feature.restaurant.pickup.PickupListFragment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;

public class RestaurantResultPagerAdapter extends FragmentStatePagerAdapter {

    private static final int NUM_PAGES = 2;

    /**
     * Holds weak references, so the map does not keep fragments alive after the fragment manager
     * drops them. Entries are overwritten per position and never removed.
     */
    private SparseArray<WeakReference<Fragment>> fragmentReferences;
    private Context context;

    public RestaurantResultPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        fragmentReferences = new SparseArray<>();
    }

    // Overrides
    @Override
    public Fragment getItem(int position) {
        switch(position) {
            case TabType.PICKUP_LIST:
                return PickupListFragment.newInstance();

            case TabType.DELIVERY_LIST:
                return DeliveryListFragment.newInstance();

            // This branch is not reached while getCount returns 2, because the pager asks only for
            // positions 0 and 1.
            default:
                return null;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Super may return a fragment restored from saved state without calling getItem, so
        // recording here catches restored pages as well as new ones.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentReferences.put(position, new WeakReference<>(fragment));

        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch(position) {
            case TabType.PICKUP_LIST:
                return context.getString(R.string.pickup);

            case TabType.DELIVERY_LIST:
                return context.getString(R.string.delivery);

            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return NUM_PAGES;
    }

    public Fragment getFragmentByPosition(int position) {
        WeakReference<Fragment> fragmentRef = fragmentReferences.get(position);

        // Returns null when the position was never instantiated or its fragment has been garbage
        // collected.
        return (fragmentRef == null ? null : fragmentRef.get());
    }

    public static class TabType {
        public static final int PICKUP_LIST = 0;
        public static final int DELIVERY_LIST = 1;

        /**
         * With source retention, lint can check that annotated ints are one of these two values,
         * and nothing is kept at runtime.
         */
        @IntDef({PICKUP_LIST, DELIVERY_LIST})
        @Retention(RetentionPolicy.SOURCE)
        public @interface Type{}
    }
}
