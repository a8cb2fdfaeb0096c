/*
 * Holds a list of point activities together with the Query that describes the last processed
 * event.
 */
package com.bellavia.ordering.network.model.loyalty;

import java.util.List;

public class PointActivityResponse {

    public List<PointActivity> activities;
    public Query query;
}
