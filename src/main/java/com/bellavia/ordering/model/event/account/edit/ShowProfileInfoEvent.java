/*
 * Carries no data; posting it signals that profile info should be shown.
 */
package com.bellavia.ordering.model.event.account.edit;

import com.bellavia.ordering.model.event.Event;

public class ShowProfileInfoEvent implements Event {
    public ShowProfileInfoEvent() {
    }
}
