/*
 * Hosts a vertical pager whose pages come from VerticalPagerAdapter and keeps it in step with the
 * announcement state the presenter reads. The presenter's start, run when a sticky
 * RefreshMainFragmentsEvent arrives, calls refreshMenu and then handleUserRedirect. refreshMenu
 * rebuilds the adapter's pages only when the announcement id or theme differs from the cached
 * pair, and otherwise just broadcasts a refresh on AnnouncementBus. Navigation events received
 * while registered on Bus, between onStart and onStop, jump the pager to fixed positions. Page
 * scroll, selection and state changes are forwarded to MenuBus.
 */
package com.bellavia.ordering.ui.feature.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bellavia.ordering.R;
import com.bellavia.ordering.di.ManagerComponent;
import com.bellavia.ordering.model.event.Bus;
import com.bellavia.ordering.model.event.announcement.AnnouncementBus;
import com.bellavia.ordering.model.event.announcement.AnnouncementOrderClickedEvent;
import com.bellavia.ordering.model.event.announcement.RefreshMainFragmentsEvent;
import com.bellavia.ordering.model.event.home.MainMenuBackClickedEvent;
import com.bellavia.ordering.model.event.home.NavigateHomeScreenEvent;
import com.bellavia.ordering.model.event.menu.MenuBus;
import com.bellavia.ordering.model.event.menu.NavigateToTopLevelMenuEvent;
import com.bellavia.ordering.model.event.menu.StartNewOrderEvent;
import com.bellavia.ordering.model.event.menu.ViewRecentOrdersEvent;
import com.bellavia.ordering.model.event.menu.WhatsNewEvent;
import com.bellavia.ordering.model.marketing.Announcement;
import com.bellavia.ordering.ui.adapter.VerticalPagerAdapter;
import com.bellavia.ordering.ui.feature.base.BaseFragment;
import com.bellavia.ordering.ui.view.viewpager.VerticalViewPager;
import com.bellavia.ordering.util.StringUtils;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MenuFragment
        extends BaseFragment<MenuContract.Presenter>
        implements MenuContract.View, VerticalViewPager.OnPageChangeListener {

    /**
     * Filled in by injectPresenter through the dagger component and handed back as this fragment's
     * presenter; clearPresenter sets it to null again.
     */
    @Inject
    MenuContract.Presenter presenter;

    /**
     * The announcement id and theme last passed to the adapter; refreshMenu compares the
     * presenter's current values with this pair to decide whether the pages must be rebuilt.
     */
    private String cacheAnnouncementId;
    private Announcement.Theme cacheAnnouncementTheme;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, which nulls
     * viewPager through the binding.
     */
    private Unbinder unbinder;

    @BindView(R.id.viewpagerVertical)
    VerticalViewPager viewPager;

    /**
     * Created in initViewPager only when the fragment has an activity, so it can stay null;
     * refreshMenu returns early in that case.
     */
    private VerticalPagerAdapter adapter;

    public static MenuFragment newInstance() {
        return new MenuFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu, container,false);
        // Binding must happen before initViewPager, because it reads the viewPager field that the
        // binding fills.
        unbinder = ButterKnife.bind(this, view);
        initViewPager();
        return view;
    }

    @Override
    public void onStart() {
        // Subscriptions only exist between onStart and onStop, so the @Subscribe handlers below
        // only move the pager while the fragment is started.
        Bus.register(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        Bus.unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears viewPager through the binding; anything that runs after this must not rely on the
        // bound view.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        adapter = null;
        viewPager = null;
    }

    @Override public MenuContract.Presenter injectPresenter(ManagerComponent daggerUiComponent) {
        // Fills this fragment's injected fields, including presenter, before the presenter is
        // returned to BaseFragment.
        daggerUiComponent.inject(this);
        return this.presenter;
    }

    @Override public void clearPresenter() {
        this.presenter = null;
    }

    @Override public void showErrors(List<com.bellavia.ordering.network.model.Error> errors) {
    }

    @Override
    public void refreshMenu() {
        // Bails out while detached or before the pager and adapter exist, so a presenter call
        // arriving early or late is ignored.
        if (!isAdded() || viewPager == null || adapter == null) return;

        String id = getPresenter().getAnnouncementToShow();
        Announcement.Theme theme = getPresenter().getActiveAnnouncementTheme();

        // Pages are rebuilt when the announcement went away (id now empty, cache set), when the id
        // differs from the cache ignoring case, when there is no announcement and the adapter
        // still has no pages, or when the theme changed. For example, a cache of "a" with theme T
        // and a presenter id of "A" with T takes the else branch; an empty id with the cache still
        // "a" rebuilds.
        if ((StringUtils.isEmpty(id) && !StringUtils.isEmpty(cacheAnnouncementId)) ||
                (!StringUtils.isEmpty(id) && !id.equalsIgnoreCase(cacheAnnouncementId)) ||
                ((StringUtils.isEmpty(id) && StringUtils.isEmpty(cacheAnnouncementId) &&
                        adapter.getCount() == 0)) ||
                cacheAnnouncementTheme != theme) {
            // The cache is updated before setFragments so the next call compares against what is
            // now displayed.
            cacheAnnouncementId = id;
            cacheAnnouncementTheme = theme;
            adapter.setFragments(cacheAnnouncementId, getPresenter().getActiveAnnouncementTheme());
        } else {
            // Existing pages are kept and only a refresh for the same id and theme is broadcast.
            AnnouncementBus.refreshAnnouncement(id, theme);
        }
    }

    @Override
    public void handleUserRedirect() {
        // Acts only when the fragment is added, visible to the user and the pager exists.
        if (!isAdded() || !getUserVisibleHint() || viewPager == null) return;

        // During a startup refresh with the current announcement already shown, the pager jumps
        // without animation to getPosition(2). Otherwise, if an announcement exists, the pager
        // sits on getPosition(2) and that announcement has not been shown, it moves to
        // getPosition(1).
        if (getPresenter().getAnnouncementRefreshingFromStartup() &&
                getPresenter().getCurrentAnnouncementShown()) {
            viewPager.setCurrentItem(VerticalPagerAdapter.Companion.getPosition(2), false);
        } else if (!getPresenter().getAnnouncementToShow().isEmpty() &&
                viewPager.getCurrentItem() == VerticalPagerAdapter.Companion.getPosition(2) &&
                !getPresenter().getCurrentAnnouncementShown()) {
            viewPager.setCurrentItem(VerticalPagerAdapter.Companion.getPosition(1), false);
        }
    }

    @Subscribe
    public void startNewOrderClicked(StartNewOrderEvent event) {
        // The jump is animated only when the event's toScroll flag is set.
        viewPager.setCurrentItem(VerticalPagerAdapter.Companion.getPosition(3), event.toScroll);
    }

    @Subscribe
    public void announcementOrderClicked(AnnouncementOrderClickedEvent event) {
        viewPager.setCurrentItem(VerticalPagerAdapter.Companion.getPosition(2), true);
    }

    @Subscribe
    public void mainMenuBackClicked(MainMenuBackClickedEvent event) {
        viewPager.setCurrentItem(VerticalPagerAdapter.Companion.getPosition(2), true);
    }

    @Subscribe
    public void viewAllOrdersClicked(ViewRecentOrdersEvent event) {
        // Index 3 is passed directly, not through getPosition.
        viewPager.setCurrentItem(3, true);
    }

    @Subscribe
    public void whatsNewEvent(WhatsNewEvent event) {
        viewPager.setCurrentItem(VerticalPagerAdapter.Companion.getPosition(3), false);
    }

    @Subscribe
    public void navigateHomeScreenEvent(NavigateHomeScreenEvent event) {
        viewPager.setCurrentItem(VerticalPagerAdapter.Companion.getPosition(2), false);
    }

    @Subscribe
    public void navigateToTopLevelMenuEvent(NavigateToTopLevelMenuEvent event) {
        viewPager.setCurrentItem(VerticalPagerAdapter.Companion.getPosition(3), false);
    }

    private void initViewPager() {
        if(getActivity() != null) {
            viewPager.setOnPageChangeListener(this);
            // The adapter uses the child fragment manager, so its page fragments belong to this
            // fragment.
            adapter = new VerticalPagerAdapter(getChildFragmentManager());
            viewPager.setAdapter(adapter);
            viewPager.setOffscreenPageLimit(2);
        }
    }

    /**
     * Handled on the main thread: restarting the presenter refreshes the menu and reapplies the
     * redirect, and the event is then handed to AnnouncementBus for removal.
     */
    @Subscribe (sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshMainFragments(RefreshMainFragmentsEvent event) {
        getPresenter().start();
        AnnouncementBus.removeRefreshMainFragmentsEvent(event);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Adds the pager's measured width and the page type of the current item to the raw scroll
        // values.
        MenuBus.verticalPageScrolled(
                position,
                positionOffset,
                positionOffsetPixels,
                viewPager.getMeasuredWidth(),
                VerticalPagerAdapter.Companion.getPageType(viewPager.getCurrentItem()));
    }

    @Override
    public void onPageSelected(int position) {
        MenuBus.verticalPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        MenuBus.verticalScrollState(state);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Only becoming visible notifies MenuBus; being hidden sends nothing.
        if (isVisibleToUser) {
            MenuBus.fragmentVisibility();
        }
    }
}
