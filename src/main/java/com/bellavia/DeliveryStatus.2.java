package com.bellavia;

import kotlin.jvm.JvmStatic;

public enum DeliveryStatus {

    DELIVERED,
    UNDELIVERED,
    FAILURE;

    public static final DeliveryStatusCompanion Companion = new DeliveryStatusCompanion();

    @JvmStatic
    public static final DeliveryStatus forHttpResponseCode(int responseCode) {
        return DeliveryStatusCompanion.fromResponseCode(responseCode);
    }
}
