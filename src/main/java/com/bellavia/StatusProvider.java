package com.bellavia;

/**
 * Exposes config, logger and view state plus enabled, ready and visible flags.
 */
public interface StatusProvider {
    ConfigSource getConfig();

    Logger2 getLogger();

    ViewState getState();

    boolean isEnabled();

    boolean isReady();

    boolean isVisible();
}
