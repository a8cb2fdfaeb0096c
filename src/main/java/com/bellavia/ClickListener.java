package com.bellavia;

import android.view.View;

/**
 * A binding's click callback: forwards each click to its handler with the callback's id.
 */
public final class ClickListener implements View.OnClickListener {
    public final ClickHandler2 listener;
    public final int sourceId;

    public ClickListener(ClickHandler2 listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        this.listener.onClick(view, this.sourceId);
    }
}
