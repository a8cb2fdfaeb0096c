/*
 * Declares a presenter contract that stores and returns the id of the selected menu tab.
 */
package com.bellavia.ordering.ui.feature.home;

import com.bellavia.ordering.ui.feature.base.Contract;

public abstract class MainMenuContract {
    public interface Presenter extends Contract.Presenter<Contract.View> {
        int getSelectedMenuTabId();
        void saveSelectedMenuTabId(int selectedId);
    }
}
