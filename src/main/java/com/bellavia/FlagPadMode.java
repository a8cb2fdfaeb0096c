/*
 * The four pad modes, declared in order from defaults through none and zeros to spaces.
 */
package com.bellavia;

public enum FlagPadMode {
    flagPadModeDefaults,
    flagPadModeNone,
    flagPadModeZeros,
    flagPadModeSpaces
}
