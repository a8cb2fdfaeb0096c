/*
 * Pairs a PointActivity with a section title and point totals; pointsTypeId may be null.
 */
package com.bellavia.ordering.network.model.loyalty;

public class PointActivityItem {

    public String sectionTitle;
    public int currentPoints;
    public int threshold;
    public Integer pointsTypeId;
    public PointActivity pointActivity;

}
