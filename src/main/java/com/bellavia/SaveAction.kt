/*
 * Writes a ProfileEntity back over its row in the profile table. createQuery gives one UPDATE
 * statement with 32 placeholders, and bind fills them from the entity and its nested profile in
 * the same order. Along the way it turns booleans into 1 or 0, null values into NULL, lists into
 * text through DateConverter, and collegeU into JSON text. Room's adapter base runs this query and
 * calls bind for each entity passed to it.
 */
package com.bellavia

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.bellavia.data.database.entity.ProfileEntity
import com.bellavia.data.network.model.customer.CollegeU

/**
 * ProfileDao's update adapter: rewrites the stored profile row with the entity's id.
 */
class SaveAction(owner: Any?, kind: Int) : EntityDeleteOrUpdateAdapter<ProfileEntity>() {
    /**
     * Placeholders 1 to 31 follow the SET column order and 32 is the WHERE id, so a column added
     * or moved here must move its bind index too. OR ABORT makes a constraint failure undo this
     * statement's change and raise an error, leaving earlier statements of the transaction in
     * place.
     */
    override fun createQuery(): String =
        "UPDATE OR ABORT `profile` SET `id` = ?,`mostRecentRestaurantId` = ?,`country` = ?,`dateOfBirth` = ?,`email` = ?,`favoriteRestaurants` = ?,`firstName` = ?,`isGuacMode` = ?,`isGuest` = ?,`optedIntoPersonalization` = ?,`lastName` = ?,`locationPreferences` = ?,`phoneNumber` = ?,`preferredFavoriteRestaurantNumber` = ?,`subscriptions` = ?,`zip` = ?,`restaurantSelectionPreference` = ?,`lastUsedCardTokenId` = ?,`hasSeenRewardsExchOnboarding` = ?,`hasSeenRewardsGenOnboarding` = ?,`bottomShelfPreference` = ?,`customerIdHash` = ?,`displayFirstName` = ?,`displayLastName` = ?,`userVerifiedBirthDate` = ?,`dietaryTags` = ?,`optedIntoExtras` = ?,`collegeU` = ?,`daysSinceBirthday` = ?,`cyobRedeemedForYear` = ?,`cyobLastSeenYear` = ? WHERE `id` = ?"

    override fun bind(statement: SQLiteStatement, entity: ProfileEntity) {
        val profile = entity.profile
        // Index 1 sets id to the same value used in the WHERE clause at index 32, so the row keeps
        // its key.
        statement.bindLong(1, entity.id.toLong())
        // mostRecentRestaurantId comes from the entity itself, not from the nested profile.
        entity.mostRecentRestaurantId.let { if (it == null) statement.bindNull(2) else statement.bindLong(2, it.toLong()) }
        profile.country.let { if (it == null) statement.bindNull(3) else statement.bindText(3, it) }
        profile.dateOfBirth.let { if (it == null) statement.bindNull(4) else statement.bindText(4, it) }
        profile.email.let { if (it == null) statement.bindNull(5) else statement.bindText(5, it) }
        // Lists are always bound as text, never NULL; the converter decides how an empty list is
        // written.
        statement.bindText(6, DateConverter.fromFavoriteList(profile.favoriteRestaurants))
        profile.firstName.let { if (it == null) statement.bindNull(7) else statement.bindText(7, it) }
        statement.bindLong(8, if (profile.isGuacMode) 1L else 0L)
        statement.bindLong(9, if (profile.isGuest) 1L else 0L)
        statement.bindLong(10, if (profile.optedIntoPersonalization) 1L else 0L)
        profile.lastName.let { if (it == null) statement.bindNull(11) else statement.bindText(11, it) }
        profile.locationPreferences.let { if (it == null) statement.bindNull(12) else statement.bindLong(12, it.toLong()) }
        profile.phoneNumber.let { if (it == null) statement.bindNull(13) else statement.bindText(13, it) }
        profile.preferredFavoriteRestaurantNumber.let { if (it == null) statement.bindNull(14) else statement.bindLong(14, it.toLong()) }
        statement.bindText(15, DateConverter.fromSubscriptionList(profile.subscriptions))
        profile.zip.let { if (it == null) statement.bindNull(16) else statement.bindText(16, it) }
        profile.restaurantSelectionPreference.let { if (it == null) statement.bindNull(17) else statement.bindLong(17, it.toLong()) }
        profile.lastUsedCardTokenId.let { if (it == null) statement.bindNull(18) else statement.bindLong(18, it) }
        // Nullable booleans keep three states: null becomes NULL, true becomes 1 and false becomes
        // 0. For example, a profile with isGuest true and this flag unset stores 1 at index 9 and
        // NULL here.
        profile.hasSeenRewardsExchOnboarding.let { if (it == null) statement.bindNull(19) else statement.bindLong(19, if (it) 1L else 0L) }
        profile.hasSeenRewardsGenOnboarding.let { if (it == null) statement.bindNull(20) else statement.bindLong(20, if (it) 1L else 0L) }
        profile.bottomShelfPreference.let { if (it == null) statement.bindNull(21) else statement.bindLong(21, if (it) 1L else 0L) }
        profile.customerIdHash.let { if (it == null) statement.bindNull(22) else statement.bindText(22, it) }
        profile.displayFirstName.let { if (it == null) statement.bindNull(23) else statement.bindText(23, it) }
        profile.displayLastName.let { if (it == null) statement.bindNull(24) else statement.bindText(24, it) }
        statement.bindLong(25, if (profile.userVerifiedBirthDate) 1L else 0L)
        statement.bindText(26, DateConverter.fromDietaryTagList(profile.dietaryTags))
        statement.bindLong(27, if (profile.optedIntoExtras) 1L else 0L)
        // collegeU is stored as JSON text from the adapter that JsonAdapters.get() returns for
        // CollegeU; a null value stores NULL.
        profile.collegeU.let { if (it == null) statement.bindNull(28) else statement.bindText(28, JsonAdapters.get().adapter(CollegeU::class.java).toJson(it)) }
        profile.daysSinceBirthday.let { if (it == null) statement.bindNull(29) else statement.bindLong(29, it.toLong()) }
        profile.cyobRedeemedForYear.let { if (it == null) statement.bindNull(30) else statement.bindLong(30, it.toLong()) }
        profile.cyobLastSeenYear.let { if (it == null) statement.bindNull(31) else statement.bindLong(31, it.toLong()) }
        statement.bindLong(32, entity.id.toLong())
    }
}
