/*
 * Data-free event posted by AnnouncementBus.announcementOrderClicked for an announcement's order
 * action.
 */
package com.bellavia.ordering.model.event.announcement;

import com.bellavia.ordering.model.event.Event;

public class AnnouncementOrderClickedEvent implements Event {

    public AnnouncementOrderClickedEvent() {
    }
}
