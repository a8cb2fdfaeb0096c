/*
 * Runnable that calls one method on a service object: g for mode 0, h for any other mode.
 */
package com.bellavia;

public final class ServiceTask implements Runnable {
    public final int mode;
    public final io.seon.androidsdk.service.c service;

    public ServiceTask(io.seon.androidsdk.service.c service, int i) {
        this.mode = i;
        this.service = service;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.service.g();
                break;
            default:
                this.service.h();
                break;
        }
    }
}
