/*
 * Describes a loyalty challenge by its id, start and end dates, title, descriptions and image
 * assets.
 */
package com.bellavia.ordering.network.model.loyalty;

import java.util.List;

public class Challenge {

    public long challengeId;
    public String startDate;
    public String endDate;
    public String challengeTitle;
    public String challengeShortDescription;
    public String challengeLongDescription;
    public List<Asset> assets;

    /**
     * Sets only the title and short description; challengeId stays 0 and every other field stays
     * null.
     */
    public Challenge(String title, String description) {
        this.challengeTitle = title;
        this.challengeShortDescription = description;
    }
}
