/*
 * Describes one entry in a points history: its dates, type, title, points amount, stream id and
 * image assets.
 */
package com.bellavia.ordering.network.model.loyalty;

import java.util.List;

public class PointActivity {


    public String activityDate;
    public String activityType;

    public long processDate;

    public String activityTitle;

    public int activityTypeId;

    public int activityPoints;

    public String activityStreamId;
    public List<Asset> assets;

}
