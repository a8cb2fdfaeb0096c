/*
 * Pairs a menu view that can refresh the menu and redirect the user with a presenter that exposes
 * announcement state, such as its theme and which announcement to show.
 */
package com.bellavia.ordering.ui.feature.menu;

import com.bellavia.ordering.model.marketing.Announcement;
import com.bellavia.ordering.ui.feature.base.Contract;

public abstract class MenuContract {
  public interface View extends Contract.PresenterView {
    void refreshMenu();
    void handleUserRedirect();
  }

  public interface Presenter extends Contract.Presenter<View> {
    boolean getAnnouncementRefreshingFromStartup();

    boolean getCurrentAnnouncementShown();

    Announcement.Theme getActiveAnnouncementTheme();

    String getAnnouncementToShow();
  }
}
