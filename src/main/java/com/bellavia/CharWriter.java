/*
 * Stateless singleton writer that reports it adds spaces and writes one space as every separator.
 */
package com.bellavia;

public final class CharWriter extends CharWriterBase {

    public static final CharWriter INSTANCE = new CharWriter();

    @Override
    public final boolean shouldAddSpace() {
        return true;
    }

    @Override
    public final void writeSeparator(CharSink sink, int bitCount) {
        sink.writeChar(' ');
    }
}
