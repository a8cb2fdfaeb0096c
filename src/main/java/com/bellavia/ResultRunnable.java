/*
 * Runnable that, when run, passes the stored request to the stored ResultHandler, whatever variant
 * it was created with. This lets the handling be handed to anything that runs Runnables.
 */
package com.bellavia;

public final class ResultRunnable implements Runnable {
    public final int variant;
    public final ResultHandler handler;
    public final Request2 printEntry;

    public ResultRunnable(ResultHandler resultHandler, Request2 request2, int i) {
        this.variant = i;
        this.handler = resultHandler;
        this.printEntry = request2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.variant) {
            case 0:
                this.handler.handle(this.printEntry);
                return;
            default:
                this.handler.handle(this.printEntry);
                return;
        }
    }
}
