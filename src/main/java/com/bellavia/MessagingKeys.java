/*
 * Constant key tables for messaging payloads. One maps two payload keys to corresponding names;
 * the other lists three keys that are ignored.
 */
package com.bellavia;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class MessagingKeys {

    public static final Object PAYLOAD_KEY_MAP;
    public static final ArrayList IGNORED_KEYS;

    static {
        // mapOf returns a read-only map, exposed here only as Object.
        PAYLOAD_KEY_MAP = MapsKt.mapOf(new Pair<>("adb_m_id", "pushmessageid"), new Pair<>("NOTIFICATION_IDENTIFIER", "notificationid"));
        // arrayListOf returns a mutable ArrayList.
        IGNORED_KEYS = CollectionsKt.arrayListOf(new String[]{"a.deeplink.id", "at_preview_token", "at_preview_endpoint"});
    }
}
