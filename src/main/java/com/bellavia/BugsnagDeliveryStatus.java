/*
 * Lists three delivery outcomes and adds a static lookup that maps an HTTP response code to one of
 * them through the companion helper.
 */
package com.bellavia;

import kotlin.jvm.JvmStatic;

public enum BugsnagDeliveryStatus {

    DELIVERED,
    UNDELIVERED,
    FAILURE;

    public static final DeliveryStatusCompanion Companion = new DeliveryStatusCompanion();

    @JvmStatic
    public static final BugsnagDeliveryStatus forHttpResponseCode(int responseCode) {
        return DeliveryStatusCompanion.fromResponseCode(responseCode);
    }
}
