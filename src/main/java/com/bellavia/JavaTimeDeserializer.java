/*
 * Turns a JSON token into a java.time Temporal for one handled type through three injected
 * functions: fromAccessor for text parsed by the formatter, fromEpochMillis for plain longs, and
 * fromEpochNanos for decimal values or longs read as nanoseconds. Under a zoned ISO formatter, a
 * string may first be read as an epoch number before falling back to formatter parsing. Copies
 * from withFormat, withLeniency and createContextual share these functions and change only the
 * formatter, the stripping flag or the zone-adjust setting. Parsed text may then pass through
 * contextAdjuster with the context zone.
 */
package com.bellavia;

import java.math.BigDecimal;
import java.time.DateTimeException;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.Temporal;
import java.time.temporal.TemporalAccessor;
import java.util.Objects;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Deserializer for {@code java.time} types, read from formatted strings or from epoch numbers.
 */
public final class JavaTimeDeserializer extends JavaTimeDeserializerBase {
    public static final Pattern stripPattern;

    public final Function fromAccessor;
    public final Function fromEpochMillis;
    public final Function fromEpochNanos;
    public final BiFunction contextAdjuster;
    public final boolean stripPatternEnabled;

    /**
     * Null means no local choice, so deserialize falls back to the context's
     * ADJUST_DATES_TO_CONTEXT_TIME_ZONE feature; the first constructor always starts with null.
     */
    public final Boolean adjustToContextZone;

    public JavaTimeDeserializer(Class handledType,
                                DateTimeFormatter format,
                                Function fromAccessor,
                                Function fromEpochMillis,
                                Function fromEpochNanos,
                                BiFunction contextAdjuster,
                                boolean stripPatternEnabled) {
        super(handledType, format);
        this.fromAccessor = fromAccessor;
        this.fromEpochMillis = fromEpochMillis;
        this.fromEpochNanos = fromEpochNanos;
        // A null adjuster is replaced by TimeFunction(1), so deserialize can call contextAdjuster
        // without a null check; INSTANT relies on this.
        this.contextAdjuster = contextAdjuster == null
                ? new TimeFunction(1) : contextAdjuster;
        this.stripPatternEnabled = stripPatternEnabled;
        adjustToContextZone = null;
    }

    public JavaTimeDeserializer(JavaTimeDeserializer base, DateTimeFormatter format) {
        super(base.handledType, format);
        fromAccessor = base.fromAccessor;
        fromEpochMillis = base.fromEpochMillis;
        fromEpochNanos = base.fromEpochNanos;
        contextAdjuster = base.contextAdjuster;
        // Stripping is recomputed, not copied: it is on only when the new formatter is the
        // ISO_INSTANT instance itself, so a copy of OFFSET_DATE_TIME with another formatter loses
        // it.
        stripPatternEnabled = format == DateTimeFormatter.ISO_INSTANT;
        adjustToContextZone = base.adjustToContextZone;
    }

    public JavaTimeDeserializer(JavaTimeDeserializer base, Boolean adjustToContextZone) {
        super(base.handledType, base.formatter);
        fromAccessor = base.fromAccessor;
        fromEpochMillis = base.fromEpochMillis;
        fromEpochNanos = base.fromEpochNanos;
        contextAdjuster = base.contextAdjuster;
        stripPatternEnabled = base.stripPatternEnabled;
        this.adjustToContextZone = adjustToContextZone;
    }

    /**
     * The leniency argument goes only to the base constructor; the zone-adjust setting still comes
     * from base, and stripping is recomputed from the resulting formatter.
     */
    public JavaTimeDeserializer(JavaTimeDeserializer base, DateTimeFormatter dtf, Boolean adjustToContextZone) {
        super(base.handledType, dtf, adjustToContextZone);
        fromAccessor = base.fromAccessor;
        fromEpochMillis = base.fromEpochMillis;
        fromEpochNanos = base.fromEpochNanos;
        contextAdjuster = base.contextAdjuster;
        stripPatternEnabled = this.formatter == DateTimeFormatter.ISO_INSTANT;
        this.adjustToContextZone = base.adjustToContextZone;
    }

    @Override
    public final JavaTimeDeserializerBase withFormat(DateTimeFormatter dtf) {
        // Reference comparison: a distinct but equivalent formatter still yields a new copy.
        if (dtf == this.formatter) {
            return this;
        }
        return new JavaTimeDeserializer(this, dtf);
    }

    @Override
    public final JavaTimeDeserializerBase withFeatureOverride(@SuppressWarnings("unused") JsonFormatShape shape2) {
        return this;
    }

    @Override
    public final JavaTimeDeserializerBase withLeniency(Boolean leniency) {
        return new JavaTimeDeserializer(this, this.formatter, leniency);
    }

    @Override
    public final JavaTimeDeserializerBase createContextual(DeserializationContext2 ctxt,
                                                           TypeDescriptor property, ConfigOverrideLevel format) {
        JavaTimeDeserializer des = (JavaTimeDeserializer) super.createContextual(ctxt, property, format);
        // The property-level override may be null. A copy is made only when it differs from the
        // current setting, with null equal to null, so an unchanged setting keeps the instance
        // returned by super.
        Boolean adjustToContextTZOverride = format.getFeature(DateTimeFeature.ADJUST_DATES_TO_CONTEXT_TIME_ZONE);

        if (!Objects.equals(adjustToContextTZOverride, des.adjustToContextZone)) {
            des = new JavaTimeDeserializer(des, adjustToContextTZOverride);
        }
        return des;
    }

    /*
    /**********************************************************
    /* Deserialization methods
    /**********************************************************
     */

    @Override
    public final Temporal deserialize(JsonParser parser, DeserializationContext2 ctxt) {
        int t = parser.currentTokenId();
        if (t == 1) { // start of an object
            ctxt.handleUnexpectedToken(handledType, parser);
            throw null;
        }
        if (t == 3) { // start of an array
            return (Temporal) _deserializeFromArray(parser, ctxt);
        }
        if (t == 12) { // embedded object
            return (Temporal) parser.getEmbeddedObject();
        }
        if (t == 6) { // string value
            // Trimming first means a whitespace-only value counts as empty; _fromEmptyString
            // handles it, and the method returns null.
            String string = parser.getText().trim();
            if (string.length() == 0) {
                _fromEmptyString(parser, ctxt, string);
                return null;
            }

            final DateTimeFormatter format = formatter;
            // Only these three formatter instances, compared by reference, let a string be read as
            // an epoch number or have stripPattern applied.
            final boolean withZone = (format == DateTimeFormatter.ISO_INSTANT)
                    || (format == DateTimeFormatter.ISO_OFFSET_DATE_TIME)
                    || (format == DateTimeFormatter.ISO_ZONED_DATE_TIME);

            if (withZone) {
                // but here, numbers are allowed, so...
                boolean isDigit = true;
                // intVal counts decimal points; any other non-digit ends the scan with isDigit
                // false.
                int intVal = 0;
                for (int i =0, end = string.length(); i < end; ++i) {
                    char ch = string.charAt(i);
                    if (ch < '0' || ch > '9') {
                        if (ch != '.') { //ubiquitous decimal point
                            isDigit = false;
                            break;
                        }
                        ++intVal;
                    }
                }
                // Example: "1700000000" has no points and goes to fromLong. "1700000000.5" has one
                // and goes through TimestampConverter to fromEpochNanos. "1.2.3" has two and
                // reaches the formatter. A leading minus skips both branches, and a value too
                // large for a long throws NumberFormatException and also falls through to the
                // formatter.
                if (isDigit && intVal >= 0) {
                    try {
                        if (intVal == 0) { // pure integer, secs/millis since epoch
                            return fromLong(ctxt, Long.parseLong(string));
                        } else if (intVal == 1) {
                            return (Temporal) fromEpochNanos.apply((EpochSecondsWithZone) TimestampConverter.convert(new BigDecimal(string), new TimestampFactory(this, ctxt)));
                        }
                    } catch (NumberFormatException e) {
                        // fall through
                    }
                }
                // Stripping runs after the numeric attempt, so it only touches strings headed for
                // the formatter.
                if (stripPatternEnabled) {
                    string = stripPattern.matcher(string).replaceFirst("");
                }
            }

            if ((format == DateTimeFormatter.ISO_OFFSET_DATE_TIME)
                    || (format == DateTimeFormatter.ISO_ZONED_DATE_TIME)) {
                Matcher match = offsetFixPattern.matcher(string);
                if (match.find()) {
                    StringBuilder sb = new StringBuilder(match.group(0));
                    sb.insert(3, "");
                    string = match.replaceFirst(sb.toString());
                }
            }

            try {
                // A DateTimeException from parsing or from fromAccessor is reported with the
                // string as it stands after any stripping or rewriting.
                final TemporalAccessor acc = format.parse(string);
                Temporal result = (Temporal) fromAccessor.apply(acc);
                // The instance setting beats the context feature: FALSE skips adjustment even when
                // the feature is on, and only null lets the feature decide.
                if (adjustToContextZone != null ?
                        adjustToContextZone.booleanValue()
                        : ctxt.isEnabled(DeserializationFeature.ADJUST_DATES_TO_CONTEXT_TIME_ZONE)) {
                    result = (Temporal) contextAdjuster.apply(result, contextZone(ctxt));
                }
                return result;
            } catch (DateTimeException e) {
                _handleDateTimeException(ctxt, e, string);
                throw null;
            }
        }
        if (t == 7) { // integer number
            return fromLong(ctxt, parser.getLongValue());
        }
        if (t == 8) { // floating-point number
            // Floating-point tokens use the same conversion as one-point strings, without
            // consulting READ_DATE_TIMESTAMPS_AS_NANOSECONDS.
            return (Temporal) fromEpochNanos.apply((EpochSecondsWithZone) TimestampConverter.convert(parser.getDecimalValue(), new TimestampFactory(this, ctxt)));
        }
        _handleUnexpectedToken(ctxt, parser, JsonToken.VALUE_STRING,
                JsonToken.VALUE_NUMBER_INT, JsonToken.VALUE_NUMBER_FLOAT);
        throw null;
    }

    /**
     * With READ_DATE_TIMESTAMPS_AS_NANOSECONDS on, the long is wrapped with 0 in an
     * EpochSecondsWithZone for fromEpochNanos. Otherwise it goes in a ZonedTimestamp to
     * fromEpochMillis. Both carry contextZone, which is null for Instant.
     */
    public final Temporal fromLong(DeserializationContext2 context, long l) {
        if (context.isEnabled(DeserializationFeature.READ_DATE_TIMESTAMPS_AS_NANOSECONDS)) {
            return (Temporal) fromEpochNanos.apply(new EpochSecondsWithZone(l, 0, contextZone(context)));
        }
        return (Temporal) fromEpochMillis.apply
                (new ZonedTimestamp(l, contextZone(context)));
    }

    // Instants carry no zone; other types use the context's time zone.
    public final ZoneId contextZone(DeserializationContext2 context) {
        if (handledType == Instant.class) {
            return null;
        }
        return context.config.getTimeZone().toZoneId();
    }

    public static final Pattern offsetFixPattern = Pattern.compile("");

    static {
        stripPattern = Pattern.compile("");
    }

    /**
     * INSTANT passes a null adjuster, so it gets the constructor's default, and it starts with
     * stripping enabled.
     */
    public static final JavaTimeDeserializer INSTANT = new JavaTimeDeserializer(Instant.class, DateTimeFormatter.ISO_INSTANT,
            new ValueMapper3(14),
            new ValueMapper3(16),
            new ValueMapper3(17),
            null,
            true);

    public static final JavaTimeDeserializer OFFSET_DATE_TIME = new JavaTimeDeserializer(OffsetDateTime.class,
            DateTimeFormatter.ISO_OFFSET_DATE_TIME,
            new ValueMapper3(18),
            new ValueMapper3(19),
            new ValueMapper3(20),
            new TimeFunction(3),
            true);

    /**
     * ZONED_DATE_TIME starts with stripping off, but a withFormat copy using ISO_INSTANT would
     * turn it on.
     */
    public static final JavaTimeDeserializer ZONED_DATE_TIME = new JavaTimeDeserializer(ZonedDateTime.class,
            DateTimeFormatter.ISO_ZONED_DATE_TIME,
            new ValueMapper3(21),
            new ValueMapper3(22),
            new ValueMapper3(15),
            new TimeFunction(2),
            false);
}
