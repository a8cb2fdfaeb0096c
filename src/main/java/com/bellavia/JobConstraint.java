/*
 * Enumerates three device and network conditions; the declaration order fixes each constant's
 * ordinal.
 */
package com.bellavia;

public enum JobConstraint
{
    NETWORK_UNMETERED,
    DEVICE_IDLE,
    DEVICE_CHARGING
}
