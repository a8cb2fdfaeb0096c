/*
 * Two ways to express a size: as a percent or in pixels.
 */
package com.bellavia;

public enum SizeUnit {
    PERCENT,
    PIXELS
}
