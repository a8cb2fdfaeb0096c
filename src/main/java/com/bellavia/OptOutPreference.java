package com.bellavia;

/**
 * Event carrying an opt-out choice, which may be null.
 */
public final class OptOutPreference extends BaseEvent {
    public final Boolean optOut;

    public OptOutPreference(Boolean optOut) {
        super("optOutPers");
        this.optOut = optOut;
    }
}
