/*
 * Shows restaurant search results as two swipeable list tabs inside this fragment. newInstance
 * stores the wanted tab in the arguments and onCreateView inflates the layout. onViewCreated
 * builds the pager, links the tab strip to it and, on first creation, moves to the stored tab.
 */
package com.bellavia.ordering.ui.feature.restaurant;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.feature.restaurant.delivery.DeliveryListFragment;
import com.bellavia.ordering.ui.feature.restaurant.pickup.PickupListFragment;
import com.google.android.material.tabs.TabLayout;

/**
 * The search results as lists: a pickup tab (PickupListFragment) and a delivery tab
 * (DeliveryListFragment), opened on the tab RestaurantSearchActivity.showList asks for.
 */
public class RestaurantResultPagerFragment extends Fragment {
    public static final String TAG = RestaurantResultPagerFragment.class.getSimpleName();
    /**
     * Argument key for the first tab: 0 is pickup and 1 is delivery.
     */
    private static final String ARG_TAB_POSITION = "tab_position";

    public static RestaurantResultPagerFragment newInstance(int tabPosition) {
        Bundle args = new Bundle();
        args.putInt(ARG_TAB_POSITION, tabPosition);
        RestaurantResultPagerFragment fragment = new RestaurantResultPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Passes false because the fragment manager adds the returned view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_restaurant_result_pager, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewPager pager = view.findViewById(R.id.restaurant_result_pager);
        TabLayout tabs = view.findViewById(R.id.restaurant_result_tabs);
        // The child fragment manager makes this fragment own the list pages, so they are restored
        // and removed along with it.
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 yields the delivery list.
                return position == 0 ? PickupListFragment.newInstance() : DeliveryListFragment.newInstance();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.pickup : R.string.delivery);
            }
        });
        // Builds one tab per page from getPageTitle and keeps the tab selection and the page
        // selection in step.
        tabs.setupWithViewPager(pager);
        // On recreation the pager restores its own page. getInt returns 0, the pickup tab, when
        // the key is missing.
        if (savedInstanceState == null && getArguments() != null) {
            pager.setCurrentItem(getArguments().getInt(ARG_TAB_POSITION));
        }
    }
}
