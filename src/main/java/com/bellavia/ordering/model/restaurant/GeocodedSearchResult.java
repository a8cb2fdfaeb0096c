/*
 * Pairs the search text with an android.location.Address. The type is fully qualified so it does
 * not clash with this package's Realm Address class.
 */
package com.bellavia.ordering.model.restaurant;

public class GeocodedSearchResult
{
    public String searchCriteria;
    public android.location.Address address;

    public GeocodedSearchResult(String searchCriteria, android.location.Address address)
    {
        this.searchCriteria = searchCriteria;
        this.address = address;
    }

    @Override
    public String toString()
    {
        return "GeocodedSearchResult {" +
                "searchCriteria='" + searchCriteria + '\'' +
                ", address=" + address +
                " }";
    }
}
