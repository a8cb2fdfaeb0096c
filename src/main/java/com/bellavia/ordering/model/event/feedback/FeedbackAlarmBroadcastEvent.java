/*
 * Empty marker event; FeedbackBus.showFeedback posts a new instance on each call.
 */
package com.bellavia.ordering.model.event.feedback;

import com.bellavia.ordering.model.event.Event;

public class FeedbackAlarmBroadcastEvent implements Event {
    public FeedbackAlarmBroadcastEvent() {
    }
}
