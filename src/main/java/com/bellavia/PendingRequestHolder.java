package com.bellavia;

/**
 * Mutable holder. Every field stays null or 0 until a caller sets it.
 */
public final class PendingRequestHolder {
    public TextDirection first;
    public Density second;
    public FontResolver third;
    public ContentState fourth;
    public Object payload;
    public long timestamp;
}
