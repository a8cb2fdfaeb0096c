/*
 * Runs the home screen's main menu: a strip of four text tabs kept in step with a four-page
 * ViewPager, where the selected tab's text turns chocolate brown and grows while the deselected
 * one shrinks back. The selected position is saved through the presenter on pause and read back on
 * resume, so the same tab reopens. Bus events received between onStart and onStop switch pages
 * directly. onViewCreated must bind views before setting font sizes, building the tabs and
 * attaching the adapter, in that order, because each later step uses what the earlier one set.
 */
package com.bellavia.ordering.ui.feature.home;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindColor;
import butterknife.BindInt;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bellavia.ordering.R;
import com.bellavia.ordering.di.ManagerComponent;
import com.bellavia.ordering.manager.AnalyticsManager;
import com.bellavia.ordering.model.event.Bus;
import com.bellavia.ordering.model.event.home.HomeBus;
import com.bellavia.ordering.model.event.menu.MenuBus;
import com.bellavia.ordering.model.event.menu.MenuFragmentVisibleEvent;
import com.bellavia.ordering.model.event.menu.MenuNavigationEvent;
import com.bellavia.ordering.model.event.menu.ViewFavoriteOrdersEvent;
import com.bellavia.ordering.model.event.menu.ViewRecentOrdersEvent;
import com.bellavia.ordering.model.event.menu.WhatsNewEvent;
import com.bellavia.ordering.network.model.Error;
import com.bellavia.ordering.ui.adapter.MainMenuPagerAdapter;
import com.bellavia.ordering.ui.feature.base.BaseFragment;
import com.bellavia.ordering.ui.feature.base.Contract;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class MainMenuFragment extends BaseFragment<MainMenuContract.Presenter> implements TabLayout.OnTabSelectedListener, Contract.PresenterView {

    @BindView(R.id.main_menu_pager)
    ViewPager viewPager;
    @Inject
    MainMenuContract.Presenter presenter;

    @BindColor(R.color.chocolate_brown)
    int colorChocolateBrown;
    @BindColor(R.color.greyish_brown)
    int colorGreyishBrown;
    @BindInt(R.integer.menu_tab_animation_duration)
    int animationDuration;

    @BindView(R.id.menu_tab)
    TabLayout tabLayout;

    /**
     * Both are replaced on every onScaleAnimation call, so they hold only the most recently posted
     * settle task, which onDestroyView cancels.
     */
    private Handler handler;
    private Runnable runnable;
    /**
     * Last position passed to onTabSelected; onPause saves it as the stored tab id.
     */
    private int tabSelectedPosition;
    private Unbinder unbinder;
    /**
     * Text sizes in dip for an unselected and a selected tab, set by setMenuFontSizes. Being
     * static, they are shared by every instance of this fragment.
     */
    private static float ANIMATION_VALUE_FROM;
    private static float ANIMATION_VALUE_TO;
    @Inject
    AnalyticsManager analyticsManager;

    public static MainMenuFragment newInstance() {
        return new MainMenuFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_menu, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fills viewPager, tabLayout, both colors and animationDuration, which the three init
        // calls below all read.
        unbinder = ButterKnife.bind(this, view);

        // Must run before initTabsMenu, which sets each tab's starting text size from
        // ANIMATION_VALUE_FROM.
        setMenuFontSizes();
        initTabsMenu();
        initTabsMenuAdapter();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The @Subscribe handlers below get events only between this registration and the
        // unregister in onStop.
        Bus.register(this);
        MenuBus.mainMenuFragmentInstantiated();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stores the current tab so that displayPreviousSelectedTab can restore it on the next
        // resume.
        presenter.saveSelectedMenuTabId(tabSelectedPosition);
    }

    @Override
    public void onResume() {
        super.onResume();
        displayPreviousSelectedTab();
    }

    @Override
    public void onStop() {
        super.onStop();
        Bus.unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a pending settle task so it cannot resize a tab or scroll tabLayout once the
        // views are unbound.
        handler.removeCallbacks(runnable);
        unbinder.unbind();
    }

    @Override
    public MainMenuContract.Presenter injectPresenter(ManagerComponent component) {
        // Assigns presenter and analyticsManager to this fragment; the presenter is then handed
        // back to the base class.
        component.inject(this);
        return presenter;
    }

    @Override
    public void clearPresenter() {
        presenter = null;
    }

    @OnClick(R.id.back)
    protected void onMainMenuBackClicked() {
        HomeBus.mainMenuBackClicked();
    }

    @Subscribe
    public void navigateToPage(ViewRecentOrdersEvent event) {
        // Page 2 is the Recents tab and page 3 the Favorites tab, matching the tab order built in
        // initTabsMenu.
        viewPager.setCurrentItem(2);
    }

    @Subscribe
    public void navigateToPage(ViewFavoriteOrdersEvent event) {
        viewPager.setCurrentItem(3);
    }

    @Subscribe
    public void menuNavigationClicked(MenuNavigationEvent event) {
        // Switches without the page animation and stores the id at once, so the saved tab is
        // already 0 before the next onPause.
        viewPager.setCurrentItem(0, false);
        presenter.saveSelectedMenuTabId(0);
    }

    @Subscribe
    public void whatsNewEvent(WhatsNewEvent event) {
        viewPager.setCurrentItem(1, false);
        presenter.saveSelectedMenuTabId(1);
    }

    @Subscribe
    public void menuFragmentVisible(MenuFragmentVisibleEvent event) {
        // Re-applies the current hint so that, if the fragment is visible, the home bus is told
        // about it again.
        setUserVisibleHint(getUserVisibleHint());
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Order per selection: remember the position, log analytics, move the pager, then recolor
        // the tab's text and grow it.
        if (tab != null) {
            tabSelectedPosition = tab.getPosition();
            fireAnalyticsEvent(tabSelectedPosition);
            viewPager.setCurrentItem(tabSelectedPosition);
            TextView tabTextView = (TextView) tab.getCustomView();
            if (tabTextView != null) {
                tabTextView.setTextColor(colorChocolateBrown);
                onScaleAnimation(tabTextView, true, tab.getPosition());
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab != null) {
            TextView tabTextView = (TextView) tab.getCustomView();
            if (tabTextView != null) {
                tabTextView.setTextColor(colorGreyishBrown);
                // Deselected tabs go back to the greyish color and shrink from the large size to
                // the small one.
                onScaleAnimation(tabTextView, false, tab.getPosition());
            }
        }
    }


    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a change to visible is broadcast; becoming hidden sends nothing.
        if (isVisibleToUser) {
            HomeBus.mainMenuFragmentVisibility();
        }
    }

    private void initTabsMenu() {
        tabLayout.addOnTabSelectedListener(this);
        // Index i is the tab position, and it must line up with the pager pages and the analytics
        // switch: 0 Menu, 1 Featured, 2 Recents, 3 Favorites.
        for (int i = 0; i < 4; i++) {
            tabLayout.addTab(tabLayout.newTab());
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // The inflated view is later cast to TextView, so the root of this layout has to be a
            // TextView.
            View customView = View.inflate(getContext(), R.layout.tab_item_main_menu, null);
            if (tab != null && getContext() != null) {
                tab.setCustomView(customView);
                final TextView tabTextView = (TextView) tab.getCustomView();
                if (tabTextView != null) {
                    tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ANIMATION_VALUE_FROM);
                    // Tab 0 is given the selected color and the grow animation right here; tabs
                    // 1–3 keep the small size and the layout's own text color.
                    if (i == 0) {
                        tabTextView.setText(getString(R.string.menu));
                        tabTextView.setTextColor(getContext().getColor(R.color.chocolate_brown));
                        onScaleAnimation(tabTextView, true, i);
                    } else if (i == 1) {
                        tabTextView.setText(getString(R.string.featured));
                    } else if (i == 2) {
                        tabTextView.setText(getString(R.string.recents));
                    } else {
                        tabTextView.setText(getString(R.string.favorites));
                    }
                }
            }
        }
        // When the host MainActivity reports a launch from the splash screen, the stored tab is
        // reset to 0, so onResume opens the Menu tab. The cast requires the host to be
        // MainActivity.
        if (getActivity() != null && ((MainActivity) getActivity()).isFromSplash) {
            presenter.saveSelectedMenuTabId(0);
        }
    }

    private void initTabsMenuAdapter() {
        final MainMenuPagerAdapter adapter = new MainMenuPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // A limit of 3 keeps all four pages alive: the current page plus the three others.
        viewPager.setOffscreenPageLimit(3);
        // Swiping the pager selects the matching tab, which runs onTabSelected and keeps the tabs,
        // the pager and tabSelectedPosition in sync.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

    /**
     * Animates the text size in dip between the two sizes over animationDuration, for example 18
     * to 26 when growing on a narrow screen. A task posted after the same delay then sets the
     * exact final size, and when a tab grows it scrolls the strip fully right for tab 3 or back to
     * 0 for tab 0.
     */
    private void onScaleAnimation(final TextView tabTextView, final boolean isTextGrow, final int tabPosition) {
        final ValueAnimator valueAnimator;
        if (isTextGrow) {
            valueAnimator = ValueAnimator.ofFloat(ANIMATION_VALUE_FROM, ANIMATION_VALUE_TO);
        } else {
            valueAnimator = ValueAnimator.ofFloat(ANIMATION_VALUE_TO, ANIMATION_VALUE_FROM);
        }
        valueAnimator.setDuration(animationDuration);

        valueAnimator.addUpdateListener(animation -> {
            final float value = (Float) animation.getAnimatedValue();
            tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, value);
        });
        valueAnimator.start();

        handler = new Handler();
        // After the animation, settle the final text size and scroll the tab strip to the edge tab
        runnable = () -> {
            if (tabLayout != null && isTextGrow) {
                if (tabPosition == 3) {
                    tabLayout.scrollTo(tabLayout.getRight(), 0);
                } else if (tabPosition == 0) {
                    tabLayout.scrollTo(0, 0);
                }
            }
            tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, isTextGrow ? ANIMATION_VALUE_TO : ANIMATION_VALUE_FROM);
        };
        handler.postDelayed(runnable, animationDuration);
    }

    private void displayPreviousSelectedTab() {
        final int selectedMenuTabId = presenter.getSelectedMenuTabId();
        // Skips the select when the stored tab is already showing. The stored id must be 0–3 for
        // getTabAt to find a tab.
        if(selectedMenuTabId != tabLayout.getSelectedTabPosition()) {
            tabLayout.getTabAt(selectedMenuTabId).select();
        }
    }

    private void fireAnalyticsEvent(final int position) {
        // Analytics ids are matched to the tab positions: 1 (featured) logs a menu-item click
        // tagged with the lowercased featured string, 3 the favorite swipe, 2 the recent swipe,
        // and 0 nothing.
        switch (position) {
            case 1:
                analyticsManager.recordEventWithParam(AnalyticsManager.Event.MENU_ITEM_CLICK, AnalyticsManager.Param.MEAL_TYPE,
                        getContext().getString(R.string.featured).toLowerCase());
                break;

            case 3:
                analyticsManager.record(AnalyticsManager.Event.HISTORY_FAVORITE_SWIPE_CLICK);
                break;
            case 2:
                analyticsManager.record(AnalyticsManager.Event.HISTORY_RECENT_SWIPE_CLICK);
                break;
            default:
                break;
        }
    }

    /**
     * Width in dp is widthPixels divided by density. For example, 1080 px at density 3.0 gives 360
     * dp, under 400, so sizes are 18/26; 1440 px at 3.0 gives 480 dp, so 20/29. With no activity
     * the previous static values stay as they were.
     */
    private void setMenuFontSizes() {
        if (getActivity() != null) {
            DisplayMetrics metrics = getActivity().getResources().getDisplayMetrics();
            float density = metrics.density;
            float dpWidth = metrics.widthPixels / density;
            if (dpWidth < 400) {
                ANIMATION_VALUE_FROM = 18;
                ANIMATION_VALUE_TO = 26;
            } else {
                ANIMATION_VALUE_FROM = 20;
                ANIMATION_VALUE_TO = 29;
            }
        }
    }

    /**
     * Errors are ignored on this screen.
     */
    @Override
    public void showErrors(List<Error> errors) {
    }

}
