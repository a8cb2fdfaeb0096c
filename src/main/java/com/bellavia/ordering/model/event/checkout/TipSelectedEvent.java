/*
 * Event carrying the chosen TipAmount and its position index among the tip choices.
 */
package com.bellavia.ordering.model.event.checkout;

import com.bellavia.ordering.model.event.Event;
import com.bellavia.ordering.model.payment.TipAmount;

public class TipSelectedEvent implements Event {

    public TipAmount tipAmount;
    public int position;

    public TipSelectedEvent(TipAmount tipAmount, int position) {
        this.tipAmount = tipAmount;
        this.position = position;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TipSelectedEvent {");
        sb.append("tipAmount=").append(tipAmount);
        sb.append(", position=").append(position);
        sb.append(" }");
        return sb.toString();
    }
}
