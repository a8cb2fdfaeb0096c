/*
 * Runs one of many single-argument functions, picked by the integer id fixed at construction, and
 * returns the result as Any?. Ids 0 to 21 read or derive values from a PointsRequestState: string
 * resources for the retro-credit result screen, page and button state, restaurant list items, and
 * copies with one field changed or cleared. Ids 22 to 24 and 28 run SQL on a connection against
 * the preferences and profile tables, closing each prepared statement in a finally block, and id
 * 27 passes the connection to ProfileQuery. Id 25 returns an empty list, id 26 filters
 * PROCESS_TEXT activities, and any id outside 0 to 28 fills in a MapCameraConfig in place.
 */
package com.bellavia

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import com.bellavia.core.logevent.LogEvent
import com.bellavia.data.database.entity.ProfileEntity
import com.bellavia.data.network.model.customer.CollegeU
import com.bellavia.data.network.model.customer.Profile
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.urbanairship.PreferenceData
import androidx.sqlite.SQLiteConnection as DbConnection
import androidx.room.util.getColumnIndex

/**
 * Several function objects merged into one class; [id] selects which body [invoke] runs.
 */
class OrderingStateLambdas(@JvmField val id: Int) : Function1<Any?, Any?> {

    /**
     * The owner argument is not passed on, so only the id decides behaviour and two instances with
     * the same id act the same.
     */
    constructor(owner: Any?, id: Int) : this(id)

    /**
     * Each branch casts p to the type it needs, so passing the wrong argument type for an id
     * throws ClassCastException; callers must cast the Any? result back themselves.
     */
    override fun invoke(p: Any?): Any? = when (id) {
        0 -> {
            // showPurchaseTotalError: shows the invalid-total message with a formatted zero amount.
            val state = p as PointsRequestState
            // The amount in the message is always zero, formatted with the locale from the app
            // context; when the flag is off the result is null.
            if (state.showPurchaseTotalError) {
                StringResourceHolder(
                    R.string.total_invalid,
                    listOf(NumberFormatUtils.formatNumber(0.0, state.appContext.locale()))
                )
            } else {
                null
            }
        }
        1 -> {
            // Only available while the TOTAL step is selected.
            val state = p as PointsRequestState
            // Any selected step other than TOTAL yields null instead of the restaurant's category.
            if (state.selectedField == OrderStep.TOTAL) state.contextSnapshot.restaurant.realEstateCategory else null
        }
        2 -> {
            // Result title, keyed on the retro-credit error code.
            val code = (p as PointsRequestState).errorCode?.errorCode
            StringResourceHolder(
                when (code) {
                    // The three limit codes share the shucks title, and the enrollment-date and
                    // duplicate codes share the plain error title. A null error code, or any
                    // unlisted code, falls through to the success title.
                    ErrorCode.RETRO_CREDIT_LIMIT_WITHIN_1_WEEK,
                    ErrorCode.RETRO_CREDIT_LIMIT_WITHIN_30_DAYS,
                    ErrorCode.RETRO_CREDIT_OVER_2_REQUESTS_SAME_DATE -> R.string.retro_credit_result_error_title_shucks
                    ErrorCode.RETRO_CREDIT_DATE_BEFORE_ENROLLMENT,
                    ErrorCode.DUPLICATE_REQUEST -> R.string.retro_credit_result_error_title
                    else -> R.string.retro_credit_result_success_title
                }
            )
        }
        3 -> {
            // Logs the error code and picks the matching description.
            val state = p as PointsRequestState
            val errorCode = state.errorCode
            // Logging happens before the mapping, so the message reads "Error code null" when
            // there is no error.
            LogEvent.d(message = "Error code ${errorCode?.errorCode}")
            // Unlike id 2, each listed code gets its own description. The else branch also covers
            // the no-error case and gives the approval info.
            StringResourceHolder(
                when (errorCode?.errorCode) {
                    ErrorCode.RETRO_CREDIT_LIMIT_WITHIN_1_WEEK -> R.string.retro_credit_result_error_limit_one_week_info
                    ErrorCode.RETRO_CREDIT_LIMIT_WITHIN_30_DAYS -> R.string.retro_credit_result_error_limit_info
                    ErrorCode.RETRO_CREDIT_OVER_2_REQUESTS_SAME_DATE -> R.string.retro_credit_daily_limit_error_title
                    ErrorCode.RETRO_CREDIT_DATE_BEFORE_ENROLLMENT -> R.string.retro_credit_date_before_signup_error_title
                    ErrorCode.DUPLICATE_REQUEST -> R.string.retro_credit_result_duplicate_request_desc
                    else -> R.string.retro_credit_result_approval_info
                }
            )
        }
        // Passes CHECK to withSelectedField and returns its result; id 14 does the same with
        // TOTAL.
        4 -> (p as PointsRequestState).withSelectedField(OrderStep.CHECK)
        5 -> {
            // Extra info text, shown only for a duplicate request.
            val code = (p as PointsRequestState).errorCode?.errorCode
            // Reuses the approval-info string that id 3 falls back to; every other code, and no
            // error at all, yields null.
            if (code == ErrorCode.DUPLICATE_REQUEST) {
                StringResourceHolder(R.string.retro_credit_result_approval_info)
            } else {
                null
            }
        }
        6 -> {
            // Button title, keyed on the error code.
            val code = (p as PointsRequestState).errorCode?.errorCode
            // Only the three limit codes lead back home; no error, a duplicate, the
            // enrollment-date code and unlisted codes all offer a new request.
            val res = when (code) {
                ErrorCode.RETRO_CREDIT_LIMIT_WITHIN_1_WEEK,
                ErrorCode.RETRO_CREDIT_LIMIT_WITHIN_30_DAYS,
                ErrorCode.RETRO_CREDIT_OVER_2_REQUESTS_SAME_DATE -> R.string.return_to_home
                else -> R.string.start_new_request
            }
            StringResourceHolder(res)
        }
        7 -> {
            // True when there is no error or the error is a duplicate or request-limit code.
            val err = (p as PointsRequestState).errorCode
            val code = err?.errorCode
            // Example: DUPLICATE_REQUEST gives true, while RETRO_CREDIT_DATE_BEFORE_ENROLLMENT
            // gives false. A present error whose code matches none of the four also gives false.
            err == null ||
                code == ErrorCode.DUPLICATE_REQUEST ||
                code == ErrorCode.RETRO_CREDIT_LIMIT_WITHIN_1_WEEK ||
                code == ErrorCode.RETRO_CREDIT_LIMIT_WITHIN_30_DAYS ||
                code == ErrorCode.RETRO_CREDIT_OVER_2_REQUESTS_SAME_DATE
        }
        8 -> (p as PointsRequestState).appContext.locale()
        9 -> {
            val page = (p as PointsRequestState).currentPage
            // Only pages 1 and 2 give true; page 0 or any other number gives false.
            page == 1 || page == 2
        }
        10 -> {
            // Page 2 shows submit, and every other page, including 1, shows next.
            val isOnFinalPage = (p as PointsRequestState).currentPage == 2
            StringResourceHolder(if (isOnFinalPage) R.string.submit else R.string.next)
        }
        11 -> (p as PointsRequestState).contextSnapshot.restaurant.onlineOrdering
        12 -> (p as PointsRequestState).contextSnapshot.restaurant.operationalPatch
        13 -> (p as PointsRequestState).searchZip
        14 -> (p as PointsRequestState).withSelectedField(OrderStep.TOTAL)
        // True once searchZip has at least one character; a string of spaces still counts as
        // non-empty.
        15 -> (p as PointsRequestState).searchZip.isNotEmpty()
        // Copies the state with the purchase date set to an empty string and its error flag reset;
        // all other fields keep their values.
        16 -> (p as PointsRequestState).copy(purchaseDate = "", showPurchaseDateError = false)
        17 -> (p as PointsRequestState).progress
        18 -> (p as PointsRequestState).contextSnapshot.restaurant.addresses
        19 -> {
            // Maps each restaurant to a RestaurantListItem, flagging the
            // one matching selectedRestaurant.
            val state = p as PointsRequestState
            // Restaurants are matched by restaurantNumber, so a different object with the same
            // number is still flagged. With no selection, every item is unselected.
            state.restaurants.map { restaurant ->
                val selected = state.selectedRestaurant
                RestaurantListItem(
                    RestaurantSelection(
                        restaurant,
                        selected != null && restaurant.restaurantNumber == selected.restaurantNumber
                    )
                )
            }
        }
        20 -> (p as PointsRequestState).showRestaurantError
        21 -> (p as PointsRequestState).purchaseDate
        22 -> {
            val conn = p as DbConnection
            // Collects the _id column of each row in the order the query returns them; an empty
            // table gives an empty list.
            val stmt = conn.prepare("SELECT _id FROM preferences")
            // The finally block closes the statement even if stepping or reading throws.
            try {
                val result = mutableListOf<String>()
                while (stmt.step()) {
                    result.add(stmt.getText(0))
                }
                result
            } finally {
                stmt.close()
            }
        }
        23 -> {
            val conn = p as DbConnection
            val stmt = conn.prepare("SELECT * FROM preferences")
            try {
                // Column positions are looked up by name once before the loop, instead of being
                // assumed from the SELECT * order.
                val _idIdx = getColumnIndex(stmt, "_id")
                val valueIdx = getColumnIndex(stmt, "value")
                val result = mutableListOf<PreferenceData>()
                while (stmt.step()) {
                    // A NULL value becomes a null PreferenceData value, while _id is read as text
                    // with no NULL check.
                    result.add(
                        PreferenceData(
                            stmt.getText(_idIdx),
                            if (stmt.isNull(valueIdx)) null else stmt.getText(valueIdx)
                        )
                    )
                }
                result
            } finally {
                stmt.close()
            }
        }
        24 -> {
            val conn = p as DbConnection
            val stmt = conn.prepare("DELETE FROM preferences")
            try {
                // One step runs the DELETE, which has no WHERE clause and so removes every row;
                // the branch ignores the step result and returns Unit.
                stmt.step()
            } finally {
                stmt.close()
            }
            Unit
        }
        // Returns an empty list whatever p is.
        25 -> emptyList<ResolveInfo>()
        26 -> {
            val ctx = p as Context
            val intent = Intent()
                .setAction("android.intent.action.PROCESS_TEXT")
                .setType("text/plain")
            // Finds activities that accept a plain-text PROCESS_TEXT intent, passing 0 as the
            // flags.
            val processTextApps = ctx.packageManager.queryIntentActivities(intent, 0)
            val filteredApps = mutableListOf<ResolveInfo>()

            for (app in processTextApps) {
                val packageName = app.activityInfo.packageName
                // Activities from this app's own package are kept without the export and
                // permission checks below.
                if (ctx.packageName == packageName) {
                    filteredApps.add(app)
                    continue
                }

                val componentInfo = app.activityInfo

                // Activities from other apps that are not exported are dropped.
                if (!componentInfo.exported) continue

                val permission = componentInfo.permission

                // An activity that declares a permission is kept only if this app holds that
                // permission; one with no permission passes.
                if (permission != null &&
                    ctx.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) continue

                filteredApps.add(app)
            }
            filteredApps
        }
        27 -> {
            // Hands the same connection to ProfileQuery and returns whatever it produces.
            ProfileQuery().invoke(p as DbConnection)
        }

        28 -> {
            val conn = p as DbConnection
            // Because of LIMIT 1, at most one profile row is read.
            val stmt = conn.prepare("SELECT * FROM profile LIMIT 1")

            try {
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

                var profileEntity: ProfileEntity? = null

                // The statement is stepped only once; with no row, profileEntity stays null and
                // that null is returned.
                if (stmt.step()) {
                    // id and mostRecentRestaurantId go on ProfileEntity itself, and every other
                    // column goes into the nested Profile.
                    val _id = stmt.getLong(id).toInt()
                    val _mostRecentRestaurantId = if (stmt.isNull(mostRecentRestaurantId)) null else stmt.getLong(mostRecentRestaurantId).toInt()
                    // Integer flag columns become booleans by comparing with zero, so any non-zero
                    // stored value reads as true. isGuacMode, isGuest, optedIntoPersonalization,
                    // userVerifiedBirthDate and optedIntoExtras are read without a NULL check,
                    // while the onboarding and shelf flags map NULL to null. collegeU is stored as
                    // JSON text and parsed with the CollegeU adapter, and the list columns go
                    // through DateConverter.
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

                profileEntity
            } finally {
                stmt.close()
            }
        }

        else -> {
            val c = p as MapCameraConfig
            // The limit is set before any entries are added, and it equals the largest key used
            // below.
            c.limit = 6000
            // Entries are added in ascending order of the first argument. Each second value
            // appears at two consecutive keys, stepping through 90, 180, 270 and 360. Only the
            // first entry gets a style, DEFAULT.
            c.put(300, 90.0f).style = MapMarkerStyle.DEFAULT
            c.put(1500, 90.0f)
            c.put(1800, 180.0f)
            c.put(3000, 180.0f)
            c.put(3300, 270.0f)
            c.put(4500, 270.0f)
            c.put(4800, 360.0f)
            c.put(6000, 360.0f)
            // The config is changed in place and the branch returns Unit.
            Unit
        }
    }
}
