/*
 * Reads the stored customer profile straight from the database connection: it prepares a query for
 * at most one row of the "profile" table, looks up each column's index by name, steps once, and
 * builds a ProfileEntity from that row. Nullable columns are checked with isNull before reading,
 * integer flags become booleans, the list columns go through DateConverter and the collegeU column
 * is parsed as JSON. The statement is closed in a finally block, so it is released whether the
 * mapping returns or throws.
 */
package com.bellavia

import com.bellavia.data.database.entity.ProfileEntity
import com.bellavia.data.network.model.customer.CollegeU
import com.bellavia.data.network.model.customer.Profile
import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndex

/**
 * ProfileDao's profile read (OrderingStateLambdas case 27's body, which case 27 calls): the
 * "profile" table's one row as a ProfileEntity, or null when the table is empty.
 */
class ProfileQuery : Function1<SQLiteConnection, ProfileEntity?> {

    /**
     * Returns null when the table has no row; otherwise the entity holding the profile, its row id
     * and its most recent restaurant.
     */
    override fun invoke(conn: SQLiteConnection): ProfileEntity? {
        // LIMIT 1 keeps the read to a single row; with no ORDER BY, which row comes back if
        // several are stored is not fixed by the query.
        val stmt = conn.prepare("SELECT * FROM profile LIMIT 1")

        // Everything after prepare sits in this try, so the finally block closes the statement
        // even if a column lookup or the row mapping fails.
        try {
            // Columns are found by name rather than by position, so the mapping does not depend on
            // the table's column order.
            val id = getColumnIndex(stmt, "id")
            val mostRecentRestaurantId = getColumnIndex(stmt, "mostRecentRestaurantId")
            val country = getColumnIndex(stmt, "country")
            val dateOfBirth = getColumnIndex(stmt, "dateOfBirth")
            val email = getColumnIndex(stmt, "email")
            val favoriteRestaurants = getColumnIndex(stmt, "favoriteRestaurants")
            val firstName = getColumnIndex(stmt, "firstName")
            val isGuacMode = getColumnIndex(stmt, "isGuacMode")
            val guest = getColumnIndex(stmt, "isGuest")
            val optedIntoPersonalization = getColumnIndex(stmt, "optedIntoPersonalization")
            val lastName = getColumnIndex(stmt, "lastName")
            val locationPreferences = getColumnIndex(stmt, "locationPreferences")
            val phoneNumber = getColumnIndex(stmt, "phoneNumber")
            val preferredFavoriteRestaurantNumber = getColumnIndex(stmt, "preferredFavoriteRestaurantNumber")
            val subscriptions = getColumnIndex(stmt, "subscriptions")
            val zip = getColumnIndex(stmt, "zip")
            val restaurantSelectionPreference = getColumnIndex(stmt, "restaurantSelectionPreference")
            val lastUsedCardTokenId = getColumnIndex(stmt, "lastUsedCardTokenId")
            val hasSeenRewardsExchOnboarding = getColumnIndex(stmt, "hasSeenRewardsExchOnboarding")
            val hasSeenRewardsGenOnboarding = getColumnIndex(stmt, "hasSeenRewardsGenOnboarding")
            val bottomShelfPreference = getColumnIndex(stmt, "bottomShelfPreference")
            val customerIdHash = getColumnIndex(stmt, "customerIdHash")
            val displayFirstName = getColumnIndex(stmt, "displayFirstName")
            val displayLastName = getColumnIndex(stmt, "displayLastName")
            val userVerifiedBirthDate = getColumnIndex(stmt, "userVerifiedBirthDate")
            val dietaryTags = getColumnIndex(stmt, "dietaryTags")
            val optedIntoExtras = getColumnIndex(stmt, "optedIntoExtras")
            val collegeU = getColumnIndex(stmt, "collegeU")
            val daysSinceBirthday = getColumnIndex(stmt, "daysSinceBirthday")
            val cyobRedeemedForYear = getColumnIndex(stmt, "cyobRedeemedForYear")
            val cyobLastSeenYear = getColumnIndex(stmt, "cyobLastSeenYear")

            // Stays null unless step finds a row, which is how an empty table yields a null
            // result.
            var profileEntity: ProfileEntity? = null

            // step is called once: true means a row is available to read, false means the table is
            // empty and nothing is mapped.
            if (stmt.step()) {
                // The id is read as a 64-bit integer and narrowed to Int, so a stored 0 becomes id
                // 0.
                val _id = stmt.getLong(id).toInt()
                // The most recent restaurant is optional: SQL NULL stays null, and a stored 12
                // becomes 12.
                val _mostRecentRestaurantId = if (stmt.isNull(mostRecentRestaurantId)) null else stmt.getLong(mostRecentRestaurantId).toInt()
                // Flags are stored as integers, and any nonzero value counts as true. Optional
                // flags such as hasSeenRewardsExchOnboarding have three states: NULL stays null, 0
                // is false and 1 is true. Required flags such as isGuest are read with no null
                // check. favoriteRestaurants and subscriptions pass their text to DateConverter
                // unchecked, while dietaryTags hands the converter null for a NULL column.
                profileEntity = ProfileEntity(
                    Profile(
                        country = if (stmt.isNull(country)) null else stmt.getText(country),
                        dateOfBirth = if (stmt.isNull(dateOfBirth)) null else stmt.getText(dateOfBirth),
                        email = if (stmt.isNull(email)) null else stmt.getText(email),
                        favoriteRestaurants = DateConverter.toFavoriteList(stmt.getText(favoriteRestaurants)),
                        firstName = if (stmt.isNull(firstName)) null else stmt.getText(firstName),
                        isGuacMode = stmt.getLong(isGuacMode).toInt() != 0,
                        isGuest = stmt.getLong(guest).toInt() != 0,
                        optedIntoPersonalization = stmt.getLong(optedIntoPersonalization).toInt() != 0,
                        lastName = if (stmt.isNull(lastName)) null else stmt.getText(lastName),
                        locationPreferences = if (stmt.isNull(locationPreferences)) null else stmt.getLong(locationPreferences).toInt(),
                        phoneNumber = if (stmt.isNull(phoneNumber)) null else stmt.getText(phoneNumber),
                        preferredFavoriteRestaurantNumber = if (stmt.isNull(preferredFavoriteRestaurantNumber)) null else stmt.getLong(preferredFavoriteRestaurantNumber).toInt(),
                        subscriptions = DateConverter.toSubscriptionList(stmt.getText(subscriptions)),
                        zip = if (stmt.isNull(zip)) null else stmt.getText(zip),
                        restaurantSelectionPreference = if (stmt.isNull(restaurantSelectionPreference)) null else stmt.getLong(restaurantSelectionPreference).toInt(),
                        lastUsedCardTokenId = if (stmt.isNull(lastUsedCardTokenId)) null else stmt.getLong(lastUsedCardTokenId),
                        hasSeenRewardsExchOnboarding = if (stmt.isNull(hasSeenRewardsExchOnboarding)) null else stmt.getLong(hasSeenRewardsExchOnboarding).toInt() != 0,
                        hasSeenRewardsGenOnboarding = if (stmt.isNull(hasSeenRewardsGenOnboarding)) null else stmt.getLong(hasSeenRewardsGenOnboarding).toInt() != 0,
                        bottomShelfPreference = if (stmt.isNull(bottomShelfPreference)) null else stmt.getLong(bottomShelfPreference).toInt() != 0,
                        customerIdHash = if (stmt.isNull(customerIdHash)) null else stmt.getText(customerIdHash),
                        displayFirstName = if (stmt.isNull(displayFirstName)) null else stmt.getText(displayFirstName),
                        displayLastName = if (stmt.isNull(displayLastName)) null else stmt.getText(displayLastName),
                        userVerifiedBirthDate = stmt.getLong(userVerifiedBirthDate).toInt() != 0,
                        dietaryTags = DateConverter.toDietaryTagList(if (stmt.isNull(dietaryTags)) null else stmt.getText(dietaryTags)),
                        optedIntoExtras = stmt.getLong(optedIntoExtras).toInt() != 0,
                        collegeU = if (stmt.isNull(collegeU)) null else stmt.getText(collegeU).let { JsonAdapters.get().adapter(CollegeU::class.java).fromJson(it) as CollegeU? },
                        daysSinceBirthday = if (stmt.isNull(daysSinceBirthday)) null else stmt.getLong(daysSinceBirthday).toInt(),
                        cyobRedeemedForYear = if (stmt.isNull(cyobRedeemedForYear)) null else stmt.getLong(cyobRedeemedForYear).toInt(),
                        cyobLastSeenYear = if (stmt.isNull(cyobLastSeenYear)) null else stmt.getLong(cyobLastSeenYear).toInt()
                    ),
                    id = _id,
                    mostRecentRestaurantId = _mostRecentRestaurantId
                )
            }

            // The result is computed inside the try, so the finally block runs and closes the
            // statement before the value reaches the caller.
            return profileEntity
        } finally {
            // This close runs on every path: an empty table, a mapped row, or an exception such as
            // a collegeU value the JSON adapter cannot parse.
            stmt.close()
        }
    }
}
