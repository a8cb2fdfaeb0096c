/*
 * Mutable start and end times in milliseconds, tagged with a fixed kook value that decides how
 * toString renders them.
 */
package com.bellavia;

public class Duration2
{
    public final int kook;

    public long startMs;
    public long endMs;

    public Duration2(long startMs, long endMs, int kook, byte dummy /* ignored */) {
        this.kook = kook;

        this.startMs = startMs;
        this.endMs   = endMs;
    }

    public Duration2(){
        kook = 3;
        // Both ends start at Long.MIN_VALUE + 1.
        startMs = -9223372036854775807L;
        endMs = -9223372036854775807L;
    }


    public Duration2(int kook, long startMs, long endMs) {
        // Stores 1 whatever kook value is passed in.
        this.kook = 1;
        this.startMs = startMs;
        this.endMs = endMs;
    }

    @Override
    public String toString() {
        switch (kook) {
            // Only kook 4 builds text from startMs and endMs; every other value falls back to
            // Object.toString.
            case 4:
                return ViewUtils2.appendLongChar(new StringBuilder("Duration{startMs=").append(startMs).append(", endMs="), endMs, '}');
            default:
                return super.toString();
        }
    }
}
