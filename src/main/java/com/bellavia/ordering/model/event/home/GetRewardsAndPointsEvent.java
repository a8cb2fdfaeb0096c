package com.bellavia.ordering.model.event.home;

import com.bellavia.ordering.model.event.Event;

/**
 *  Event letting app know to request rewards and points.
 */
public class GetRewardsAndPointsEvent implements Event {

    /**
     * Carries no data. Receivers request rewards and points on its type alone.
     */
    public GetRewardsAndPointsEvent() {

    }

}
