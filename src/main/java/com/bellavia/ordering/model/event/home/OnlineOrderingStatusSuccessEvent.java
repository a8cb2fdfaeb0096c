/*
 * Immutable result event that mirrors CheckOnlineOrderingStatusEvent: an int source alone leaves
 * metaDataGroup null, while a MetaDataGroup forces source to 11.
 * HomeBus.onlineOrderingStatusSuccess uses only the int constructor.
 */
package com.bellavia.ordering.model.event.home;

import com.bellavia.ordering.model.event.Event;
import com.bellavia.ordering.model.menu.metadata.MetaDataGroup;

public class OnlineOrderingStatusSuccessEvent implements Event {

    private final int source;
    private final MetaDataGroup metaDataGroup;

    public OnlineOrderingStatusSuccessEvent(int source) {
        this.source = source;
        this.metaDataGroup = null;
    }

    public OnlineOrderingStatusSuccessEvent(MetaDataGroup metaDataGroup) {
        this.source = 11;
        this.metaDataGroup = metaDataGroup;
    }

    public int getSource() {
        return source;
    }

    public MetaDataGroup getMetaDataGroup() {
        return metaDataGroup;
    }
}
