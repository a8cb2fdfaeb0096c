/*
 * Keeps the latest logging record in a volatile field and replaces it with an updated copy on
 * every event or screen call. logEvent supplies a name and attributes, logScreen supplies a screen
 * name, and getSession returns the record stored last.
 */
package com.bellavia;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class LogStateHolder implements EventLogger {
    public volatile LogRecord2 state;

    @Override
    public LogRecord2 getSession() {
        return this.state;
    }

    @Override
    public void logEvent(String name, Map attrs) {
        this.state = LogRecord2.copy(this.state, (String) null, name, MapsKt.P(attrs), 1);
    }

    @Override
    public void logScreen(String name) {
        this.state = LogRecord2.copy(this.state, name, (String) null, (Map) null, 30);
    }
}
