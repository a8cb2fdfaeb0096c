/*
 * Presenter for the main menu, used only to read and write the selected tab id, which it passes
 * straight to PreferenceRepository. The fragment writes the id on pause and on menu or what's-new
 * events, and reads it on resume. start does nothing.
 */
package com.bellavia.ordering.ui.feature.home;

import com.bellavia.ordering.repository.PreferenceRepository;
import com.bellavia.ordering.ui.feature.base.BasePresenter;
import com.bellavia.ordering.ui.feature.base.Contract;

public class MainMenuPresenter extends BasePresenter<Contract.View> implements MainMenuContract.Presenter {

    private final PreferenceRepository preferenceRepository;

    public MainMenuPresenter(PreferenceRepository preferenceRepository) {
        this.preferenceRepository = preferenceRepository;
    }

    @Override
    public void start() {

    }

    @Override
    public int getSelectedMenuTabId() {
        return preferenceRepository.getSelectedMenuTabId();
    }

    @Override
    public void saveSelectedMenuTabId(final int selectedMenuTabId) {
        preferenceRepository.saveSelectedMenuTabId(selectedMenuTabId);
    }

}
