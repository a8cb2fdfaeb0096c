/*
 * Enumerates the open, SMS and email channel kinds. Each constant keeps the lowercase string used
 * as its JSON form, and toJsonValue builds the JSON value from that string alone.
 */
package com.bellavia;

import com.urbanairship.json.JsonValue;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ChannelType implements JsonConvertible {
    OPEN("open"),
    SMS("sms"),
    EMAIL("email");

    
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Companion points at the shared ChannelTypeParser singleton.
     */
    public static final ChannelTypeParser Companion = ChannelTypeParser.INSTANCE;
    private final String json;


    ChannelType(String json) {
        this.json = json;
    }

    public static EnumEntries<ChannelType> getEntries() {
        return $ENTRIES;
    }

    public final String getJson() {
        return this.json;
    }


    @Override
    public JsonValue toJsonValue() {
        return JsonValue.b.H(this.json);
    }
}
