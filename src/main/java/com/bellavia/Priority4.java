/*
 * Four priority levels, declared from IMMEDIATE down to LOW, with ordinals 0 to 3.
 */
package com.bellavia;

public enum Priority4 {
    IMMEDIATE,
    HIGH,
    NORMAL,
    LOW
}
