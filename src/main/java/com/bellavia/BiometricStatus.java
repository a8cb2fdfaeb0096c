/*
 * Enumerates five biometric availability outcomes, covering hardware, enrollment and update
 * states.
 */
package com.bellavia;

public enum BiometricStatus {
    HARDWARE_UNAVAILABLE,
    NO_HARDWARE,
    AVAILABLE,
    NOT_ENROLLED,
    REQUIRES_SECURITY_UPDATE
}
