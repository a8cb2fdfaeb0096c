/*
 * Runs one of two fixed UI actions chosen by kind. Kind 0 disables both the toggle callback and
 * navigation on a ViewHolderPair target. Any other kind hides a ProgressHost target. The parent
 * argument is not kept.
 */
package com.bellavia;

public final class ToggleAction {
    public final int kind;
    public final AnalyticsEvent4 target;

    public ToggleAction(ActionFactory3 parent, AnalyticsEvent4 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void run() {
        // The target must have the type that its kind casts to, or run throws ClassCastException.
        switch(this.kind) {
            case 0: {
                ViewHolderPair pair = (ViewHolderPair)this.target;
                ((ToggleCallback) pair.callback).setEnabled(false);
                ((NavigationToggle) pair.navigationCallback).setNavigationEnabled(false);
                return;
            }
            default:
                ((ProgressHost)this.target).setVisible(false);
        }
    }
}
