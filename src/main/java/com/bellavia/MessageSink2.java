package com.bellavia;

/**
 * Interface for a sink that consumes ByteReader input, possibly throwing ParserException, with
 * flush, enable, update and source-setup calls.
 */
public interface MessageSink2 {
    void consume(ByteReader reader) throws ParserException;

    void flush();

    void setEnabled(boolean enabled);

    void update(int unifiedRectSize, long timestamp);

    void onSource(ExtractorOutputSink formatRequirement, IdGenerator2 trackIdGenerator);
}
