/*
 * Fills trace and span ids of a TraceContextExtractor from B3 hex strings and records each raw
 * string in tags under its B3 key.
 */
package com.bellavia;

import java.util.TreeMap;

public abstract class TraceContextBase extends TraceContextExtractor {
    public TraceContextBase(TraceConfig config) {
        super(config);
    }

    public final void setSpanId(String str) {
        this.spanId = HexLongCodec.parseHexLong(str);
        // An empty tags map is replaced by a new TreeMap before the put; a non-empty one is
        // written in place.
        if (this.tags.isEmpty()) {
            this.tags = new TreeMap<>();
        }
        this.tags.put("b3.spanid", str);
    }

    public final boolean setTraceId(String str) {
        // Longer than 32 hex digits cannot be a B3 trace id.
        if (str.length() > 32) {
            String key = B3Codec.KEY;
            this.traceId = TimestampedLabel.EMPTY;
            return false;
        }
        int ignored = HexUuid.DEFAULT;
        HexUuid parse = HexUuid.parse(0, str.length(), str);
        TimestampedLabel b3TraceId = new B3TraceId(str, parse);
        // A parsed id whose low 64 bits are zero is stored as EMPTY, yet it is still tagged and
        // true is returned; a 33-character string instead returns false at the length check
        // without touching tags.
        this.traceId = parse.leastSigBits == 0L ? TimestampedLabel.EMPTY : b3TraceId;
        if (this.tags.isEmpty()) {
            this.tags = new TreeMap<>();
        }
        this.tags.put("b3.traceid", str);
        return true;
    }
}
