/*
 * Marker event with no fields, so subscribers react to its type alone.
 */
package com.bellavia.ordering.model.event.rewards;

import com.bellavia.ordering.model.event.Event;

public class ShowHowRewardsWorksEvent implements Event {
}
