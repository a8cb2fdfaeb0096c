/*
 * Task that moves an SdkManager to a status chosen by eventKind: 0 gives SDK_READY, 1 gives
 * SDK_READY_FROM_CACHE, and any other value gives SDK_UPDATE.
 */
package com.bellavia;

public final class SdkStateTrigger extends AbstractTask {
    public final int eventKind;
    public final SdkManager sdk;

    public SdkStateTrigger(final SdkManager sdkManager, int eventKind) {
        super();
        this.eventKind = eventKind;
        this.sdk = sdkManager;
    }

    @Override
    public final void execute() {
        switch (this.eventKind) {
            case 0:
                SdkManager.setStatus(this.sdk, SdkStatus.SDK_READY);
                break;
            case 1:
                SdkManager.setStatus(this.sdk, SdkStatus.SDK_READY_FROM_CACHE);
                break;
            // Every value other than 0 and 1 lands here, so an unexpected kind reports an update
            // instead of failing.
            default:
                SdkManager.setStatus(this.sdk, SdkStatus.SDK_UPDATE);
                break;
        }
    }
}
