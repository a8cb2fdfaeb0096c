/*
 * Value object for one logged event: timestamp, type, app, device, and optional log and rollouts
 * parts. toBuilder copies all six fields into an AnalyticsEventBuilder for modification. equals
 * and hashCode cover the same six fields and treat null log or rollouts as equal only to null.
 */
package com.bellavia;

public final class AnalyticsEvent extends SessionEvent {
    public final long timestamp;
    public final String type;
    public final EventApp app;
    public final EventDevice device;
    public final EventLog log;
    public final EventRollouts rollouts;

    public AnalyticsEvent(long j, String str, EventApp eventApp, EventDevice eventDevice, EventLog eventLog, EventRollouts eventRollouts) {
        this.timestamp = j;
        this.type = str;
        this.app = eventApp;
        this.device = eventDevice;
        this.log = eventLog;
        this.rollouts = eventRollouts;
    }

    public final AnalyticsEventBuilder toBuilder() {
        AnalyticsEventBuilder builder = new AnalyticsEventBuilder();
        builder.timestamp = this.timestamp;
        builder.type = this.type;
        builder.app = this.app;
        builder.device = this.device;
        builder.log = this.log;
        builder.rollouts = this.rollouts;
        // The fields are copied as references, so the builder shares the same app, device, log and
        // rollouts objects; setFlags is given 1 rather than copied.
        builder.setFlags = 1;
        return builder;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof SessionEvent) {
            AnalyticsEvent analyticsEvent = (AnalyticsEvent) ((SessionEvent) obj);
            EventRollouts otherRollouts = analyticsEvent.rollouts;
            EventLog otherLog = analyticsEvent.log;
            // type, app and device are dereferenced, so they must be non-null; log and rollouts
            // are checked for null below and match when both are null.
            if (this.timestamp == analyticsEvent.timestamp && this.type.equals(analyticsEvent.type) && this.app.equals(analyticsEvent.app) && this.device.equals(analyticsEvent.device)) {
                EventLog eventLog = this.log;
                if (eventLog == null ? otherLog == null : eventLog.equals(otherLog)) {
                    EventRollouts eventRollouts = this.rollouts;
                    if (eventRollouts == null ? otherRollouts == null : eventRollouts.equals(otherRollouts)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public final int hashCode() {
        long j = this.timestamp;
        // The 64-bit timestamp is folded to 32 bits by xoring its high and low halves; then each
        // field's hash is xored in and the running value multiplied by 1000003. For timestamp 1,
        // the fold gives 1, and the first step gives (1 ^ 1000003) * 1000003.
        int hashCode = (((((((((int) ((j >>> 32) ^ j)) ^ 1000003) * 1000003) ^ this.type.hashCode()) * 1000003) ^ this.app.hashCode()) * 1000003) ^ this.device.hashCode()) * 1000003;
        EventLog eventLog = this.log;
        // A null log, like a null rollouts below, contributes 0, matching equals, which treats two
        // nulls as equal.
        int hashCode2 = (hashCode ^ (eventLog == null ? 0 : eventLog.hashCode())) * 1000003;
        EventRollouts eventRollouts = this.rollouts;
        return hashCode2 ^ (eventRollouts != null ? eventRollouts.hashCode() : 0);
    }

    public final String toString() {
        return "Event{timestamp=" + this.timestamp + ", type=" + this.type + ", app=" + this.app + ", device=" + this.device + ", log=" + this.log + ", rollouts=" + this.rollouts + "}";
    }
}
