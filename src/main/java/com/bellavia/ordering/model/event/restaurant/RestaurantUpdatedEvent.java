/*
 * Marker event with no fields, so subscribers react to its type alone.
 */
package com.bellavia.ordering.model.event.restaurant;

import com.bellavia.ordering.model.event.Event;

public class RestaurantUpdatedEvent implements Event {
}
