package com.bellavia.ordering.ui.feature.base;

/**
 * The presenter of a screen that has no business logic: it keeps no view and does nothing.
 */
public class NoPresenter implements Contract.Presenter<Contract.View> {

    @Override
    public void attachView(Contract.View view) {
    }

    @Override
    public void detachView() {
    }

    @Override
    public void start() {
    }
}
