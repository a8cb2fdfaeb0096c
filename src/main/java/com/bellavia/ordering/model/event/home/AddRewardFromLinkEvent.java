package com.bellavia.ordering.model.event.home;

import com.bellavia.ordering.model.event.Event;

/**
 * Event that the home fragment has received a bus announcement to add a reward
 * from a link, while outside of the app.
 */
public class AddRewardFromLinkEvent implements Event {

    public String rewardCode;

    /**
     * The code is stored as given. Null or empty values are not checked here.
     */
    public AddRewardFromLinkEvent(String rewardCode) {

        this.rewardCode = rewardCode;
    }

}
