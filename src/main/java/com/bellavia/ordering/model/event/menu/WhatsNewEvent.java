/*
 * Marker event with no fields, so subscribers react to its type alone.
 */
package com.bellavia.ordering.model.event.menu;

import com.bellavia.ordering.model.event.Event;

public class WhatsNewEvent implements Event {
}
