package com.bellavia;

/**
 * Keeps the reporter it was given for the screen's use.
 */
public final class QuickRewardsHostViewModel extends BaseViewModel {
    public final ErrorReporter delegate;

    public QuickRewardsHostViewModel(ErrorReporter delegate) {
        this.delegate = delegate;
    }
}
