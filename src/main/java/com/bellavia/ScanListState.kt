package com.bellavia

import com.bellavia.domain.enums.SearchType
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder

/**
 * The pickup restaurant list's state (ScanViewModel.ui): the signed-in sections (most recent
 * restaurant, favorites), the search query and result, the country the results are shown for and
 * where the user's location stands.
 */
data class ListState(
    val showSections: Boolean,
    val isLoading: Boolean,
    val mostRecent: RestaurantItem?,
    val favorites: List<RestaurantItem>?,
    val query: String?,
    val searchResult: SearchResult?,
    val country: AppCountry?,
    val location: LocationState,
) {
    /** Every restaurant the list shows: the most recent one, the favorites, then the results. */
    val items: List<RestaurantItem>
        get() = listOfNotNull(mostRecent) + favorites.orEmpty() + searchResult?.results.orEmpty()
}

/** Where the user's location stands for the list; only the starting state is used so far. */
enum class LocationState {
    INITIAL
}

/** A restaurant search's outcome: its results, how it searched and, for a geocoded search, the place. */
data class SearchResult(
    val results: List<RestaurantItem>?,
    val type: SearchType,
    val geoCode: String?,
)

/** A section title row of the restaurant list (row_header: its title text). */
data class RestaurantListHeader(val title: StringResourceHolder) : ViewType {
    override fun getViewType(): Int = R.layout.row_header
    override fun getPayload(): Any? = title
}

/** A restaurant card of the list, or, with no restaurant, a card with a placeholder text. */
data class RestaurantListCard(val restaurant: RestaurantItem?, val placeholder: StringResourceHolder?) : ViewType {
    /** A restaurant shows as a pick-up restaurant row, a placeholder as the empty-list row. */
    override fun getViewType(): Int =
        if (restaurant != null) R.layout.row_restaurant_pickup else R.layout.row_restaurants_empty_list
    override fun getPayload(): Any? = restaurant ?: placeholder

    constructor(restaurant: RestaurantItem) : this(restaurant, null)
    constructor(placeholder: StringResourceHolder) : this(null, placeholder)
}

/**
 * The rows of the restaurant list for [state] (SwitchLambda2 case 13's body): the most recent and
 * favorites sections when signed in, then the search result under its title, each with a
 * placeholder card when empty.
 */
class RestaurantListRows : (ListState) -> List<Any> {
    override fun invoke(state: ListState): List<Any> {
        val restaurantNoResultRes = R.string.restaurant_search_no_result
        val restaurantsNearByRes = R.string.restaurant_list_whats_nearby
        val restaurantNearbyRes = R.string.this_area
        val listItems = mutableListOf<Any>()
        // The most recent and favorites sections appear only when showSections is set; each
        // one shows a placeholder card when it has no data.
        if (state.showSections) {
            val mostRecent = state.mostRecent
            listItems.add(RestaurantListHeader(StringResourceHolder(R.string.restaurant_list_most_recent)))
            if (mostRecent != null) {
                listItems.add(RestaurantListCard(mostRecent))
            } else {
                listItems.add(RestaurantListCard(StringResourceHolder(R.string.restaurant_most_recent_no_result)))
            }
            val favorites = state.favorites
            listItems.add(RestaurantListHeader(StringResourceHolder(R.string.restaurant_list_favorites)))
            if (!favorites.isNullOrEmpty()) {
                listItems.addAll(favorites.map { RestaurantListCard(it) })
            } else {
                listItems.add(RestaurantListCard(StringResourceHolder(R.string.restaurant_favorite_no_result)))
            }
        }
        val searchResult = state.searchResult
        val results = searchResult?.results
        // Without a search result the list still ends with a nearby header and a no-result
        // card, so the search area is never left empty.
        if (searchResult != null) {
            when (searchResult.type) {
                SearchType.NEARBY -> listItems.add(RestaurantListHeader(StringResourceHolder(restaurantsNearByRes)))
                SearchType.THIS_AREA -> listItems.add(RestaurantListHeader(StringResourceHolder(restaurantNearbyRes)))
                // A geocoded search is titled with its geocode text and falls back to the
                // this-area title when the geocode is null.
                SearchType.GEO_CODE -> {
                    val geoCode = searchResult.geoCode
                    if (geoCode != null) {
                        listItems.add(RestaurantListHeader(StringResourceHolder(geoCode)))
                    } else {
                        listItems.add(RestaurantListHeader(StringResourceHolder(restaurantNearbyRes)))
                    }
                }
            }
            if (!results.isNullOrEmpty()) {
                listItems.addAll(results.map { RestaurantListCard(it) })
            } else {
                listItems.add(RestaurantListCard(StringResourceHolder(restaurantNoResultRes)))
            }
        } else {
            listItems.add(RestaurantListHeader(StringResourceHolder(restaurantsNearByRes)))
            listItems.add(RestaurantListCard(StringResourceHolder(restaurantNoResultRes)))
        }
        return listItems.toList()
    }
}
