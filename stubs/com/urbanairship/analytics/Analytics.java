// Stand-in for the Urban Airship SDK's analytics (com.urbanairship.android:urbanairship-core,
// com.urbanairship.analytics.Analytics), which no registry here serves: addEvent (f, the short
// name the decompiled callers use) keeps the event with the tracked ones (CustomEvent
// .getTrackedEvents) and sends nothing.
package com.urbanairship.analytics;

public class Analytics {
    public void addEvent(CustomEvent event) {
        event.track();
    }

    public void f(CustomEvent event) {
        addEvent(event);
    }
}
