/*
 * Data-free event signalling that the bag fragment has resumed.
 */
package com.bellavia.ordering.model.event.bag;

import com.bellavia.ordering.model.event.Event;

public class BagFragmentResumedEvent implements Event {
    public BagFragmentResumedEvent() {
    }
}
