// Stand-in for the Urban Airship SDK (com.urbanairship.android:urbanairship-core/-fcm), which no
// registry here serves. A named event with an optional value and string properties; track (or
// the analytics' addEvent) keeps it in memory (readable with getTrackedEvents) and sends nothing.
package com.urbanairship.analytics;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CustomEvent {
    /** How many tracked events are kept; older ones are dropped first. */
    public static final int MAX_KEPT = 500;

    private static final List<CustomEvent> tracked = new ArrayList<>();

    private final String eventName;
    private final BigDecimal eventValue;
    private final Map<String, String> properties;

    public CustomEvent(Builder builder) {
        this.eventName = builder.eventName;
        this.eventValue = builder.eventValue;
        this.properties = Collections.unmodifiableMap(new LinkedHashMap<>(builder.properties));
    }

    public String getEventName() {
        return eventName;
    }

    /** The event's value, or null when none was set. */
    public BigDecimal getEventValue() {
        return eventValue;
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    public CustomEvent track() {
        synchronized (tracked) {
            tracked.add(this);
            if (tracked.size() > MAX_KEPT) {
                tracked.remove(0);
            }
        }
        return this;
    }

    public static List<CustomEvent> getTrackedEvents() {
        synchronized (tracked) {
            return new ArrayList<>(tracked);
        }
    }

    public static final class Builder {
        private final String eventName;
        private final Map<String, String> properties = new LinkedHashMap<>();
        private BigDecimal eventValue;

        public Builder(String eventName) {
            this.eventName = eventName;
        }

        public BigDecimal getEventValue() {
            return eventValue;
        }

        public Builder setEventValue(BigDecimal eventValue) {
            this.eventValue = eventValue;
            return this;
        }

        public Builder addProperty(String name, String value) {
            properties.put(name, value);
            return this;
        }

        public CustomEvent build() {
            return new CustomEvent(this);
        }
    }
}
