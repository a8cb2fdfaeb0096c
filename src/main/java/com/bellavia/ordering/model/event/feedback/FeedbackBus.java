/*
 * Static helper that posts a fresh FeedbackAlarmBroadcastEvent through the inherited Bus post.
 */
package com.bellavia.ordering.model.event.feedback;

import com.bellavia.ordering.model.event.Bus;

public class FeedbackBus extends Bus {

    public static void showFeedback() {
        post(new FeedbackAlarmBroadcastEvent());
    }

}
