/*
 * A session event that adds foreground timing and state flags to the base fields. When serialized,
 * these four named values are written after everything the base class writes.
 */
package com.bellavia;

import java.io.IOException;

public final class ForegroundSessionEvent extends SessionEventBase {
    /**
     * Declared as Number while the constructor takes Long, so both durations reach the writer as
     * numbers.
     */
    public final Number duration;
    public final Number durationInForeground;
    public final Boolean inForeground;
    public final Boolean isLaunching;

    public ForegroundSessionEvent(
        final String first,
        final String second,
        final String third,
        final String fourth,
        final String fifth,
        final EntryType type,
        final String sixth,
        final Number number,
        final Long duration,
        final Long durationInForeground,
        final Boolean inForeground,
        final Boolean isLaunching
    ) {
        super(first, second, third, fourth, fifth, type, sixth, number);
        this.duration = duration;
        this.durationInForeground = durationInForeground;
        this.inForeground = inForeground;
        this.isLaunching = isLaunching;
    }

    @Override
    public final void writeFields(final StreamWriter writer) throws IOException {
        // Base fields come first, so these entries always follow them in the output.
        super.writeFields(writer);
        writer.name("duration");
        writer.value(this.duration);
        writer.name("durationInForeground");
        writer.value(this.durationInForeground);
        writer.name("inForeground");
        writer.value(this.inForeground);
        writer.name("isLaunching");
        writer.value(this.isLaunching);
    }
}
