/*
 * Declares a view and presenter pair: the presenter offers checkOnlineStatus, and the view offers
 * a loading indicator and available or unavailable status displays.
 */
package com.bellavia.ordering.ui.feature.error;

import com.bellavia.ordering.ui.feature.base.Contract;

public abstract class AppDisabledContract {
  public interface View extends Contract.View {
    void showLoadingIndicator(boolean showLoading);

    void displayStatusAvailable();

    void displayStatusUnavailable();
  }

  public interface Presenter extends Contract.Presenter<View> {
    void checkOnlineStatus();
  }
}
