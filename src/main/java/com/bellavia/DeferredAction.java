/*
 * Runnable that, when run, casts its owner's host to a Presenter and calls one of its callbacks:
 * runPrimary for mode 0, runSecondary for any other mode. The host is read at run time, not when
 * the action is built.
 */
package com.bellavia;

public final class DeferredAction implements Runnable {
    public final int mode;
    public final OwnerHost owner;

    public DeferredAction(OwnerHost ownerHost, int i) {
        this.mode = i;
        this.owner = ownerHost;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                Presenter presenter = (Presenter) this.owner.host;
                presenter.callbacks.runPrimary();
                return;
            default:
                Presenter presenter2 = (Presenter) this.owner.host;
                presenter2.callbacks.runSecondary();
                return;
        }
    }
}
