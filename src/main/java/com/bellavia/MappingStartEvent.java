/*
 * YAML event marking the start of a mapping; it hands all its data to the superclass and only
 * fixes the reported event type.
 */
package com.bellavia;

public final class MappingStartEvent extends fk2 {
    @Override
    public final YamlEventType getEventType() {
        return YamlEventType.MappingStart;
    }

    public MappingStartEvent(String text, String otherText, boolean flag, KeyValue start, KeyValue end, jw4 style) {
        super(text, otherText, flag, start, end, style);
    }
}
