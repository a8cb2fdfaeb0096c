/*
 * Receives the outcome of recording a rule consequence in event history. On success it records a
 * resolver for the event into engine.history; on failure, or on a false result, it logs a warning
 * that names the event id and the description.
 */
package com.bellavia;

public final class EventHistoryCallback implements Applier2 {
    public final EventHistoryEngine engine;
    public final RuleConsequence event;
    public final EventResolver eventData;
    public final String description;

    public EventHistoryCallback(EventHistoryEngine engine, RuleConsequence event, EventResolver eventData, String description) {
        this.engine = engine;
        this.event = event;
        this.eventData = eventData;
        this.description = description;
    }

    @Override  // com.bellavia.Applier2
    public final void apply(EventError error) {
        this.engine.getClass();
        // Failure logs also include the error's cause.
        LoggerBase.logWarning("LaunchRulesEngine", "LaunchRulesConsequence", "Event History operation for id " + this.event.id + " - Failed to record event in history for \'" + this.description + "\', caused by the error: " + error.cause);
    }

    @Override  // com.bellavia.Applier2
    public final void onResult(Object result) {
        // A null result throws NullPointerException on unboxing; true is the only path that
        // records the event.
        boolean recorded = (Boolean) result;
        RuleConsequence event = this.event;
        EventHistoryEngine engine = this.engine;
        if (recorded) {
            engine.getClass();
            // The resolver is built from the consequence and eventData before it is recorded.
            EventResolver resolver = EventHistoryEngine.createEventResolver(event, this.eventData);
            engine.history.record(resolver);
            return;
        }
        engine.getClass();
        LoggerBase.logWarning("LaunchRulesEngine", "LaunchRulesConsequence", ReflectionAndParcelHelpers.appendCharAndString(new StringBuilder("Event History operation for id ").append(event.id).append(" - Failed to record event in history for \'"), this.description, '\''));
    }
}
