/*
 * Serializes Calendar values either as epoch milliseconds or through the base class's date
 * formatting, as asTimestamp decides for the current context. withFormat returns a new serializer
 * with the given settings instead of changing this one; the shared instance passes null for both.
 */
package com.bellavia;

import java.text.DateFormat;
import java.util.Calendar;

public final class CalendarSerializer extends TemporalSerializerBase {
    public static final CalendarSerializer instance;

    static {
        instance = new CalendarSerializer(null, null);
    }

    public CalendarSerializer(Boolean useTimestamp, DateFormat formatter) {
        super(Calendar.class, useTimestamp, formatter);
    }

    @Override
    public final TemporalSerializerBase withFormat(Boolean useTimestamp, DateFormat formatter) {
        return new CalendarSerializer(useTimestamp, formatter);
    }

    @Override
    public final void serialize(Object value, JsonWriter gen, SerializationContext provider) {
        Calendar calendar = (Calendar)value;
        if(this.asTimestamp(provider)) {
            // In timestamp mode a null calendar is written as 0.
            long millis = calendar == null ? 0L : calendar.getTimeInMillis();
            gen.writeNumber(millis);
            return;
        }
        this.writeFormatted(calendar.getTime(), gen, provider);
    }
}
