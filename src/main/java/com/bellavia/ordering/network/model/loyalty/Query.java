/*
 * Records the process date and event id of the last activity returned.
 */
package com.bellavia.ordering.network.model.loyalty;

public class Query {
    public long lastProcessDate;
    public String lastEventId;
}
