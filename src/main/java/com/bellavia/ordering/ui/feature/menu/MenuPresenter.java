/*
 * Serves announcement state from AnnouncementRepository to the menu view. start asks the view to
 * refresh its menu first and then apply the user redirect, so the redirect runs against the pages
 * just set. The other methods pass repository values straight through.
 */
package com.bellavia.ordering.ui.feature.menu;

import com.bellavia.ordering.model.marketing.Announcement;
import com.bellavia.ordering.repository.AnnouncementRepository;
import com.bellavia.ordering.ui.feature.base.BasePresenter;

public class MenuPresenter extends BasePresenter<MenuContract.View>
        implements MenuContract.Presenter {

    private AnnouncementRepository announcementRepository;

    public MenuPresenter(AnnouncementRepository announcementRepository) {
        this.announcementRepository = announcementRepository;
    }

    @Override
    public void start() {
        // getView is used without a null check, so start needs an attached view.
        getView().refreshMenu();
        getView().handleUserRedirect();
    }

    @Override
    public String getAnnouncementToShow() {
        return announcementRepository.getAnnouncementToShow();
    }

    @Override
    public Announcement.Theme getActiveAnnouncementTheme() {
        return announcementRepository.getActiveAnnouncementTheme();
    }

    @Override
    public boolean getCurrentAnnouncementShown() {
        // Looks up the shown flag for whichever id the repository currently reports as the one to
        // show.
        return announcementRepository.getAnnouncementShown(
                announcementRepository.getAnnouncementToShow()
        );
    }

    @Override
    public boolean getAnnouncementRefreshingFromStartup() {
        return announcementRepository.getAnnouncementRefreshingFromStartup();
    }
}
