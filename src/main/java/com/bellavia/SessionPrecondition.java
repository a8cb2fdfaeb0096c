package com.bellavia;

/**
 * Why the RUM session started, as carried by the DdSession models (constants in the order
 * EnumSwitchMaps3 maps them).
 */
public enum SessionPrecondition {
    USER_APP_LAUNCH,
    INACTIVITY_TIMEOUT,
    MAX_DURATION,
    EXPLICIT_STOP,
    BACKGROUND_LAUNCH,
    PREWARM,
    FROM_NON_INTERACTIVE_SESSION
}
