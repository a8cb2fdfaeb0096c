/*
 * Immutable request event that carries either a caller-supplied int source with no metadata group,
 * or a MetaDataGroup with source fixed at 11. HomeBus.checkOnlineOrderingStatus builds it through
 * one of its two overloads.
 */
package com.bellavia.ordering.model.event.home;

import com.bellavia.ordering.model.event.Event;
import com.bellavia.ordering.model.menu.metadata.MetaDataGroup;

public class CheckOnlineOrderingStatusEvent implements Event {

    private final int source;
    private final MetaDataGroup metaDataGroup;

    public CheckOnlineOrderingStatusEvent(int source) {
        this.source = source;
        this.metaDataGroup = null;
    }

    public CheckOnlineOrderingStatusEvent(MetaDataGroup metaDataGroup) {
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
