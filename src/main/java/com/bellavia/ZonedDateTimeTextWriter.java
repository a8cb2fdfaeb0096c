/*
 * Serializer that writes a ZonedDateTime as text and picks the form from the writer configuration:
 * ISO with zone id, a numeric timestamp, or ISO with offset only.
 */
package com.bellavia;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

public final class ZonedDateTimeTextWriter extends ObjectSerializer {
    public static final ZonedDateTimeTextWriter INSTANCE = new ZonedDateTimeTextWriter();

    @Override
    public final void serialize(Object obj, JsonOutput jsonOutput, SerializerContext serializerContext) {
        ZonedDateTime zonedDateTime = (ZonedDateTime) obj;
        WriteFeature writeFeature = WriteFeature.WRITE_DATES_WITH_ZONE_ID;
        JsonGeneratorConfig jsonGeneratorConfig = serializerContext.config;
        // Zone id output takes priority over the timestamp settings when both are enabled.
        if (jsonGeneratorConfig.isEnabled(writeFeature)) {
            jsonOutput.writeText(DateTimeFormatter.ISO_ZONED_DATE_TIME.format(zonedDateTime));
        } else if (jsonGeneratorConfig.isEnabled(WriteFeature.WRITE_DATE_KEYS_AS_TIMESTAMPS)) {
            if (jsonGeneratorConfig.isEnabled(WriteFeature.WRITE_DATE_TIMESTAMPS_AS_NANOSECONDS)) {
                // Combines epoch seconds and the nano field into one decimal; for example, second
                // 10 with nano 500000000 gives a value of 10.5.
                jsonOutput.writeText(DecimalConversions.toDecimal(zonedDateTime.getNano(), zonedDateTime.toEpochSecond()).toString());
            } else {
                // Epoch milliseconds drop any sub-millisecond precision.
                jsonOutput.writeText(String.valueOf(zonedDateTime.toInstant().toEpochMilli()));
            }
        } else {
            // The default form keeps the numeric offset but drops any region id.
            jsonOutput.writeText(DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(zonedDateTime));
        }
    }

    public ZonedDateTimeTextWriter() {
        super(0);
    }
}
