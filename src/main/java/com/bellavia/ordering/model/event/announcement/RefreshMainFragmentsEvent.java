/*
 * Data-free event that AnnouncementBus posts sticky to ask main fragments to refresh.
 */
package com.bellavia.ordering.model.event.announcement;

import com.bellavia.ordering.model.event.Event;

public class RefreshMainFragmentsEvent implements Event {
    public RefreshMainFragmentsEvent() {
    }
}
