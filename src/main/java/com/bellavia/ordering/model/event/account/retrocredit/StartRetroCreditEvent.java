/*
 * Data-free event signalling that the retro credit flow should start.
 */
package com.bellavia.ordering.model.event.account.retrocredit;

import com.bellavia.ordering.model.event.Event;

public class StartRetroCreditEvent implements Event {
    public StartRetroCreditEvent() { }
}
