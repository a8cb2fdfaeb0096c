/*
 * isSelected works only when the instance is an AudioSessionHost: it casts itself, verifies the
 * application thread, then reads bit i of the available-command flags.
 */
package com.bellavia;

public abstract class BaseSelectionHolder implements ChannelState {
    public final Window2 registry = new Window2();

    public final boolean isSelected(int i) {
        AudioSessionHost _this = (AudioSessionHost) this;
        _this.verifyApplicationThread();
        return _this.availableCommands.flags.flagArray.get(i);
    }
}
