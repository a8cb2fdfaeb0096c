/*
 * Back-press callback, enabled from construction, that registers itself with a sliding pane and
 * forwards each back press to it.
 */
package com.bellavia;

import androidx.slidingpanelayout.widget.SlidingPaneLayout;

public final class SlidingPaneBackCallback extends BackPressedCallback implements BackEventListener {
    public final SlidingPaneLayout pane;

    public SlidingPaneBackCallback(SlidingPaneLayout pane) {
        super(true);
        this.pane = pane;
        // Registration happens in the constructor, so the pane holds this callback from the start.
        pane.v.add(this);
    }

    @Override
    public final void handleOnBackPressed() {
        this.pane.a();
    }
}
