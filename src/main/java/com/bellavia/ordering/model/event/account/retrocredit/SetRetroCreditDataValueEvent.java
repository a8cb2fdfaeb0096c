/*
 * Event pairing an Integer key with an untyped Object value; receivers must cast the value, and
 * either field may be null.
 */
package com.bellavia.ordering.model.event.account.retrocredit;

import com.bellavia.ordering.model.event.Event;

public class SetRetroCreditDataValueEvent implements Event {
    public Integer key;
    public Object value;

    public SetRetroCreditDataValueEvent (Integer key, Object value) {
        this.key = key; this.value = value;
    }
}
