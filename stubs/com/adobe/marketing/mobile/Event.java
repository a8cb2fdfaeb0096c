// Stand-in for the Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile:core), which no
// registry here serves: an SDK event (name, type, source, data), built with Event.Builder; each
// event gets a random unique id and the time it was built.
package com.adobe.marketing.mobile;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class Event {
    private final String name;
    private final String type;
    private final String source;
    private final String uniqueIdentifier = UUID.randomUUID().toString();
    private final long timestamp = System.currentTimeMillis();
    private Map<String, Object> eventData = Collections.emptyMap();

    private Event(String name, String type, String source) {
        this.name = name;
        this.type = type;
        this.source = source;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getSource() {
        return source;
    }

    public String getUniqueIdentifier() {
        return uniqueIdentifier;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public Map<String, Object> getEventData() {
        return eventData;
    }

    public static final class Builder {
        private final Event event;

        public Builder(String name, String type, String source) {
            this(name, type, source, null);
        }

        // The mask names the data keys the SDK's event history keeps; no history is kept here.
        public Builder(String name, String type, String source, String[] mask) {
            event = new Event(name, type, source);
        }

        public Builder setEventData(Map<String, Object> data) {
            event.eventData = data == null ? Collections.<String, Object>emptyMap() : new HashMap<>(data);
            return this;
        }

        public Event build() {
            return event;
        }
    }
}
