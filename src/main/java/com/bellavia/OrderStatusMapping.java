/*
 * Lookup tables for switch statements over Firebase Installations response codes. Each array is
 * indexed by an enum constant's ordinal. A mapped constant holds 1, 2 or 3, and every other slot
 * keeps the default 0.
 */
package com.bellavia;

import com.google.firebase.installations.remote.TokenResult;

public abstract class OrderStatusMapping {
    /**
     * Sized to the enum's constant count, so every ordinal is a valid index; OK, BAD_CONFIG and
     * AUTH_ERROR become 1, 2 and 3.
     */
    public static final int[] $SwitchMap$com$chipotle$ServiceStatus = new int[TokenResult.ResponseCode.values().length];
    public static final int[] $SwitchMap$com$chipotle$ConfigStatus;

    static {
        // Each assignment is guarded separately, so a constant missing from the runtime enum
        // leaves only its own slot at 0 while the others still load.
        try {
            $SwitchMap$com$chipotle$ServiceStatus[TokenResult.ResponseCode.OK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$ServiceStatus[TokenResult.ResponseCode.BAD_CONFIG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$ServiceStatus[TokenResult.ResponseCode.AUTH_ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // Only OK and BAD_CONFIG are mapped for InstallationResponse.ResponseCode, as 1 and 2.
        $SwitchMap$com$chipotle$ConfigStatus = new int[com.google.firebase.installations.remote.InstallationResponse.ResponseCode.values().length];
        try {
            $SwitchMap$com$chipotle$ConfigStatus[com.google.firebase.installations.remote.InstallationResponse.ResponseCode.OK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$ConfigStatus[com.google.firebase.installations.remote.InstallationResponse.ResponseCode.BAD_CONFIG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
