/*
 * Completion callback for one personalization request event. On error, it removes the request's
 * entry from the handler's requestsInProgress, counts down the handler's responseCounter and logs
 * the message. On a response, it builds a content-complete event carrying the ending event id and
 * dispatches it through the handler's extension API.
 */
package com.bellavia;

import java.util.HashMap;

public final class PersonalizationResponseHandler implements Applier2 {

    public final PersonalizationRequestHandler handler;
    public final EventResolver requestEvent;

    public PersonalizationResponseHandler(PersonalizationRequestHandler handler, EventResolver requestEvent) {
        this.handler = handler;
        this.requestEvent = requestEvent;
    }

    @Override
    public final void apply(CallbackError error) {
        PersonalizationRequestHandler handler = this.handler;
        handler.requestsInProgress.remove(this.requestEvent.uniqueId);
        handler.responseCounter.countDown();
        LogUtils.debug("Messaging", "EdgePersonalizationResponseHandler", "Unable to run completion logic for a personalization request event - error occurred: %s", error.message);
    }

    @Override
    public final void onResponse(Object obj) {
        EventResolver event = (EventResolver) obj;
        String endingEventId = event.responseId;
        // When responseId is blank or null, falls back to the requestEventId entry in the event
        // data; the id can still end up null.
        if (ObjectParsingUtils.isBlankOrNull(endingEventId)) {
            endingEventId = MapDataReader.getStringOrDefault("requestEventId", null, event.eventData);
        }
        HashMap map = new HashMap();
        map.put("endingEventId", endingEventId);
        EventBuilder eventBuilder = new EventBuilder("Finalize propositions response", "com.adobe.eventType.messaging", "com.adobe.eventSource.contentComplete", null);
        eventBuilder.setEventData(map);
        // Links the finalize event to the response event as its parent.
        eventBuilder.setParentEvent(event);
        EventResolver finalizeEvent = eventBuilder.build2();
        this.handler.extensionApi.dispatch(finalizeEvent);
    }
}
