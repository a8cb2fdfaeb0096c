/*
 * Displays one marketing announcement and reports when it is seen. newInstance puts the id and
 * theme into the arguments, and onCreateView reads them back, inflates the light layout for the
 * LIGHT theme or the default one otherwise, and binds the views. The injected presenter is started
 * in onViewCreated, and the contract's callbacks showLoadingIndicator and viewAnnouncement update
 * the screen. viewAnnouncement fills the text, builds the legal line and loads the image with
 * Glide; it hides the image area if loading fails or the image renders narrower than the screen.
 * CTA and order taps are posted to AnnouncementBus, and a RefreshAnnouncementEvent restarts the
 * presenter.
 */
package com.bellavia.ordering.ui.feature.announcement;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bellavia.ordering.R;
import com.bellavia.ordering.di.ManagerComponent;
import com.bellavia.ordering.manager.AnalyticsManager;
import com.bellavia.ordering.model.event.announcement.AnnouncementBus;
import com.bellavia.ordering.model.event.announcement.RefreshAnnouncementEvent;
import com.bellavia.ordering.model.marketing.Announcement;
import com.bellavia.ordering.ui.feature.base.BaseFragment;
import com.bellavia.ordering.ui.view.LinkTextView;
import com.bellavia.ordering.util.ErrorUtil;
import com.bellavia.ordering.util.StringUtils;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class AnnouncementFragment extends BaseFragment<AnnouncementContract.Presenter> implements AnnouncementContract.View {

    /**
     * Key for the id, used both in the arguments and in the saved state.
     */
    private static final String ARG_ANNOUNCEMENT_ID = "announcement_id";
    /**
     * Key for the theme string produced by Announcement.Theme.getValue.
     */
    private static final String ARG_THEME = "theme";

    @BindView(R.id.loading_indicator) View loadingIndicator;

    @BindView(R.id.announcement_image_layout) View announcementImageLayout;

    @BindView(R.id.announcement_image_progress) View announcementImageProgress;

    @BindView(R.id.announcement_image) ImageView announcementImageView;

    @BindView(R.id.announcement_title) TextView titleTextView;

    @BindView(R.id.announcement_body) TextView bodyTextView;

    @BindView(R.id.announcement_cta) TextView ctaTextView;

    @BindView(R.id.announcement_legal) LinkTextView legalTextView;

    @Inject AnalyticsManager analyticsManager;

    @Inject AnnouncementContract.Presenter presenter;

    private String announcementId;

    private String announcementTheme;

    /**
     * Last announcement shown; it stays null until viewAnnouncement runs, so the CTA handler does
     * nothing before then.
     */
    private Announcement announcement;

    private Unbinder unbinder;

    public static Fragment newInstance(String announcementId, Announcement.Theme theme) {

        Bundle bundle = new Bundle();

        bundle.putString(ARG_ANNOUNCEMENT_ID, announcementId);

        bundle.putString(ARG_THEME, theme.getValue());

        AnnouncementFragment announcementFragment = new AnnouncementFragment();

        announcementFragment.setArguments(bundle);

        return announcementFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // Without arguments, both the id and the theme are null.
        announcementId = getArguments() != null ? getArguments().getString(ARG_ANNOUNCEMENT_ID) : null;

        announcementTheme = getArguments() != null ? getArguments().getString(ARG_THEME) : null;

        // The theme string is mapped back to a Theme value and then to a layout, so every bound
        // view id must exist in both layouts.
        View view = inflater.inflate(getThemeResourceId(Announcement.Theme.getTheme(announcementTheme)), container, false);

        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Starting the presenter begins loading; results arrive through the view callbacks.
        presenter.start();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reports a view only when this page is the one the user can see, for example when the app
        // resumes on a visible page.
        if(getPresenter() != null && getUserVisibleHint()) {

            getPresenter().announcementViewed(announcementId);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // This can run before the fragment is attached or the presenter is injected, hence the
        // checks; a page that becomes visible counts as viewed.
        if(isVisibleToUser && getActivity() != null && isAdded()  && getPresenter() != null) {

            getPresenter().announcementViewed(announcementId);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved under the argument key, although onCreateView reads only the arguments.
        outState.putString(ARG_ANNOUNCEMENT_ID, announcementId);

        super.onSaveInstanceState(outState);
    }

    @Override
    public AnnouncementContract.Presenter injectPresenter(ManagerComponent managerComponent) {

        // Fills both @Inject fields, so the presenter returned is the injected one.
        managerComponent.inject(this);

        return presenter;
    }

    @Override
    public void clearPresenter() {
        // Drops the injected presenter reference.
        presenter = null;
    }

    @Override
    public void showErrors(List<com.bellavia.ordering.network.model.Error> errors) {

        // Skips errors that arrive after the fragment has left its host.
        if (getContext() == null || !isAdded()) {
            return;
        }

        ErrorUtil.showErrors(getContext(), getLayoutInflater(), errors);
    }

    @Override
    public void showLoadingIndicator(boolean show) {

        // Ignores the callback once the fragment is detached.
        if(isAdded()) {
            loadingIndicator.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void viewAnnouncement(Announcement announcement) {

        // A null announcement or a detached fragment leaves the screen unchanged.
        if(!isAdded() || announcement == null) {
            return;
        }

        this.announcement = announcement;

        titleTextView.setText(announcement.realmGet$title());

        bodyTextView.setText(announcement.realmGet$body());

        ctaTextView.setText(announcement.realmGet$cta());

        // The legal line takes one of three forms: hidden when there is no legal text, plain text
        // when there is no URL, and, when both exist, the text followed by the details copy, with
        // only that copy linked to the URL.
        if(!StringUtils.isEmpty(announcement.realmGet$legalText())) {
            if (!StringUtils.isEmpty(announcement.realmGet$legalURL())) {

                legalTextView.setText(String.format("%s %s", announcement.realmGet$legalText(),
                        getString(R.string.details_link_copy)));

                legalTextView.setLinks(new LinkTextView.LinkText(getString(R.string.details_link_copy), announcement.realmGet$legalURL()));

            } else {

                legalTextView.setText(announcement.realmGet$legalText());
            }

            legalTextView.setVisibility(View.VISIBLE);

        } else {

            legalTextView.setVisibility(View.GONE);
        }

        // The image is cached on disk in both its original and transformed forms
        // (DiskCacheStrategy.ALL).
        Glide.with(announcementImageView.getContext())
                .load(announcement.realmGet$scaledImageUrl())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                        // there was a problem loading the announcement images, don't show anything
                        if (announcementImageLayout != null) {
                            // The layout can be null here if the load ends after unbind.
                            announcementImageLayout.setVisibility(View.GONE);
                        }

                        // Returning false lets Glide continue its normal failure handling for the
                        // target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                        // This is null once the views are unbound, so the width check runs only
                        // while the view exists.
                        if (announcementImageProgress != null) {
                            announcementImageProgress.setVisibility(View.GONE);

                            checkImageWidth();
                        }

                        // Returning false lets Glide place the drawable into the ImageView itself.
                        return false;
                    }
                })
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(announcementImageView);
    }

    @Subscribe
    public void refreshAnnouncement(RefreshAnnouncementEvent event) {
        // Reloads by starting the presenter again when a refresh event is delivered on the event
        // bus.
        getPresenter().start();
    }

    @OnClick(R.id.announcement_cta)
    void onCTAClicked() {

        // Nothing happens before an announcement has been shown.
        if (announcement != null) {

            // Logs the click with the CTA destination as its parameter, then posts the CTA on
            // AnnouncementBus.
            analyticsManager.recordEventWithParam(
                    AnalyticsManager.Event.ANNOUNCE_CTA_CLICK,
                    AnalyticsManager.Param.ANNOUNCE_NAV_TO,
                    announcement.realmGet$ctaDestination()
            );

            AnnouncementBus.ctaClicked(announcement.getCTA());
        }
    }

    @OnClick(R.id.order) void onOrderClicked() {

        // The order tap is posted on AnnouncementBus without any announcement data.
        AnnouncementBus.announcementOrderClicked();
    }

    private int getThemeResourceId(Announcement.Theme theme) {
        switch (theme) {
            case LIGHT:
                return R.layout.fragment_announcement_light;
            default:
                return R.layout.fragment_announcement;
        }
    }

    private void checkImageWidth() {

        if(getActivity() != null) {

            // Screen width in pixels, read once when the image is ready.
            final DisplayMetrics dm = new DisplayMetrics();

            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

            final int screenWidth = dm.widthPixels;

            if (announcementImageView != null) {

                announcementImageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        if (announcementImageView != null) {

                            // The listener removes itself at once, so the check runs on a single
                            // layout pass.
                            announcementImageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                            int imageWidth = announcementImageView.getWidth();

                            // A width of 0 means the view has not been measured yet, so the image
                            // is kept.
                            if (imageWidth != 0) {

                                // if the image is too small to stretch, then don't show it
                                if (imageWidth < screenWidth) {
                                    // For example, on a screen 1080 pixels wide, an image laid out
                                    // at 720 pixels is hidden along with its whole layout, while
                                    // one at 1080 stays shown.
                                    announcementImageLayout.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });
            }
        }
    }
}
