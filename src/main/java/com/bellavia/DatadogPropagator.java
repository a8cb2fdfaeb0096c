/*
 * Reads incoming tracing headers one at a time into the extraction state inherited from
 * ContextExtractor. extract routes each key by its first letter to a numbered field and decodes
 * the Datadog trace id, parent id, origin, sampling priority, ot-baggage entries, the
 * ot-baggage-t0 start time and x-datadog-tags into inherited fields. Other keys go to the shared
 * inherited handlers. build reads what extract stored, so it belongs after the headers are fed,
 * and it widens the trace id to 128 bits when the parsed tags carry high-order bits.
 */
package com.bellavia;

import java.util.EnumMap;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

public final class DatadogPropagator extends ContextExtractor {
    public final boolean allowEmptyKey;
    public DatadogPropagator(final TracerConfig config) {
        super(config);
        this.allowEmptyKey = config.allowEmptyKey;
    }

    @Override
    public boolean extract(final String key, final String value) {
        // A null or empty key is ignored and still reported as success.
        if(key != null && !key.isEmpty()) {
            // Dispatching on the lowercased first character keeps most keys to one or two
            // comparisons. Field numbers 0 to 6 name the slot to parse, and -1 means no known
            // Datadog header matched.
            final char first = Character.toLowerCase(key.charAt(0));
            String lowerKey = null;
            int field;
            if(first == 'f') {
                if(this.handleForwardedHeader(key, value)) {
                    return true;
                }

                field = -1;
            } else if(first == 'o') {
                // Lowercased once here because the same string is reused below for the baggage key
                // suffix.
                lowerKey = ContextExtractor.toLowerKey(key);
                if("ot-baggage-t0".equals(lowerKey)) {
                    field = 5;
                } else if(lowerKey.startsWith("ot-baggage-")) {
                    field = 4;
                } else {
                    field = -1;
                }
            } else if(first == 'u') {
                if(this.handleUserAgentHeader(key, value)) {
                    return true;
                }

                field = -1;
            } else if(first == 'x') {
                if("x-datadog-trace-id".equalsIgnoreCase(key)) {
                    field = 0;
                } else if("x-datadog-parent-id".equalsIgnoreCase(key)) {
                    field = 1;
                } else if("x-datadog-sampling-priority".equalsIgnoreCase(key)) {
                    field = 3;
                } else if("x-datadog-origin".equalsIgnoreCase(key)) {
                    field = 2;
                } else {
                    if(this.allowEmptyKey && "".equalsIgnoreCase(key)) {
                        ExtractorSupport.extractEmptyKey(this, value);
                        return true;
                    }

                    // Only keys that matched none of the four fixed Datadog names reach
                    // handleXHeader, and x-datadog-tags is recognised only if that handler
                    // declines it.
                    if(this.handleXHeader(key, value)) {
                        return true;
                    }

                    if("x-datadog-tags".equalsIgnoreCase(key)) {
                        field = 6;
                    } else {
                        field = -1;
                    }
                }
            } else {
                field = -1;
            }

            // A known field with a null value stores nothing and falls through to return true.
            if(field != -1) {
                if(value != null) {
                    try {
                        switch(field) {
                            case 0:
                                final String traceIdValue = AlphaModifiers.decode(value);
                                final TraceId zero = TimestampedLabel.EMPTY;
                                this.traceId = TraceId.from(HexLongCodec.parseUnsignedLong(traceIdValue), traceIdValue);
                                break;
                            case 1:
                                this.spanId = HexLongCodec.parseUnsignedLong(AlphaModifiers.decode(value));
                                break;
                            case 2:
                                this.origin = AlphaModifiers.decode(value);
                                break;
                            case 3:
                                this.samplingPriority = Integer.parseInt(AlphaModifiers.decode(value));
                                break;
                            case 4:
                                // An empty baggage map is replaced by a fresh TreeMap before the
                                // first put, so later entries go into that sorted map.
                                if(this.baggage.isEmpty()) {
                                    this.baggage = new TreeMap<>();
                                }

                                // Strips the 11-character "ot-baggage-" prefix from the lowercased
                                // key, so "OT-Baggage-User" is stored under "user".
                                this.baggage.put(lowerKey.substring(11), AlphaModifiers.decodeBaggage(value));
                                break;
                            case 5:
                                final String startTimeValue = AlphaModifiers.decode(value);
                                // An unparsable start time is stored as 0
                                long startTime = 0L;
                                try {
                                    // Milliseconds become nanoseconds; for example, "1500" gives
                                    // 1,500,000,000.
                                    startTime = TimeUnit.MILLISECONDS.toNanos(Long.parseLong(startTimeValue));
                                } catch (RuntimeException ignored) {
                                }

                                this.endToEndStartTime = startTime;
                                break;
                            case 6:
                                final Logger5 factory = this.tagsFactory;
                                final TracingHeaderStyle style = TracingHeaderStyle.DATADOG;
                                // Looks up the parser registered for the Datadog header style in
                                // the tags factory and hands it the raw, undecoded value.
                                this.propagationTags = ((TagsParser)((EnumMap) factory.parsers).get(style)).parse(factory, value);
                                break;
                            default:
                                break;
                        }
                    } catch (RuntimeException e) {
                        // Any other parse failure marks the whole extraction invalid and returns
                        // false, while a bad start-time number is caught inside its own case.
                        this.valid = false;
                        return false;
                    }

                    return true;
                }
            } else if(!this.handleTagHeader(key, value) && !this.handleBaggageHeader(key, value)) {
                // Reached only for unmatched keys that neither the tag handler nor the baggage
                // handler, tried in that order, accepted.
                this.handleOtherHeader(key, value);
            }
        }

        return true;
    }

    @Override
    public Propagation getStyle() {
        return Propagation.DATADOG;
    }

    @Override
    public ExtractedContext build() {
        // Widening needs both a parsed trace id and non-zero high bits from the tags; for example,
        // high bits 0x1 and a low id of 42 become one 128-bit id with those two halves.
        if(this.traceId != TimestampedLabel.EMPTY) {
            final PropagationTags tags = this.propagationTags;
            if(tags != null) {
                final long highOrderBits = tags.traceIdHighOrderBits;
                if(highOrderBits != 0L) {
                    final long lowOrderBits = this.traceId.toLong();
                    this.traceId = new TraceId128(null, highOrderBits, lowOrderBits);
                }
            }
        }

        return super.build();
    }
}
