package com.bellavia;

/**
 * A binding's tab callback: forwards each tab index to its handler with the callback's id.
 */
public final class TabClickCallback implements TabClickListener {
    public interface Listener {
        void onTabClick(int sourceId, int index);
    }

    public final Listener listener;
    public final int sourceId;

    public TabClickCallback(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onIndex(int index) {
        this.listener.onTabClick(this.sourceId, index);
    }
}
