/*
 * Holds a donation API data source and the local database for charity data; it adds no behavior
 * beyond what `ApiCallWrapper` provides.
 */
package com.bellavia;

import com.bellavia.data.database.ChipotleDatabase;

public final class CharityRepository extends ApiCallWrapper {
    public final DonationApi dataSource;
    public final ChipotleDatabase database;

    public CharityRepository(DonationApi donationApi, ChipotleDatabase chipotleDatabase) {
        this.dataSource = donationApi;
        this.database = chipotleDatabase;
    }
}
