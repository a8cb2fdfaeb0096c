/*
 * Plain data holder, not a Realm object, for one pickup-order ad's texts and link.
 */
package com.bellavia.ordering.model.marketing;

public class PickupOrderAd {

    public String heading;
    public String subHeading;
    public String imageResEntryName;
    public String ctaText;
    public String ctaUrl;
    public String campaignKey;

}
