/*
 * Fetches home screen backgrounds through a request run by the inherited executeSuspend and
 * unwraps a successful response to its item list. The first item is then stored for the locale's
 * country inside a database transaction. The repository also exposes a flow over the
 * home_screen_background table.
 */
package com.bellavia

import com.bellavia.data.database.ChipotleDatabase
import com.bellavia.data.network.model.homescreenbackground.HomeScreenBackgroundDto
import com.bellavia.data.network.model.homescreenbackground.HomeScreenBackgroundResponse
import java.util.Locale
import androidx.room.coroutines.createFlow
import com.bellavia.HomeScreenBackgroundApi

class HomeScreenBackgroundRepository(
	val primarySource: HomeScreenBackgroundApi,
	val secondarySource: HomeScreenBackgroundApi,
	val database: ChipotleDatabase
) : ApiCallWrapper() {

	/**
	 * Room's createFlow runs HomeScreenBackgroundQuery again whenever home_screen_background
	 * changes, so a write made by fetchHomeScreenBackground reaches collectors through this flow.
	 */
	val homeScreenBackground = database.getHomeScreenDao().let { dao ->
		val queryHandler = HomeScreenBackgroundQuery()
		createFlow(dao.db, false, arrayOf("home_screen_background"), queryHandler)
	}

	/**
	 * The return value carries no data, so callers observe a stored background only through
	 * homeScreenBackground.
	 */
	suspend fun fetchHomeScreenBackground(locale: Locale, param: String): Any? {
		val request = HomeScreenBackgroundFetch(locale, param, this)
		val response = executeSuspend(request)
		val result = response
		// A ApiSuccess is unwrapped to its item list, while an Failure passes through unchanged.
		val items = if (result is ApiSuccess) {
			// The cast throws if a successful response holds another type.
			val data = result.data as HomeScreenBackgroundResponse
			val backgrounds = data.data.homeScreenBackgroundList.items
			val success = ApiSuccess(backgrounds)
			success
		} else if (result is Failure) {
			result
		} else {
			throw NoWhenBranchMatchedException()
		}

		val converted = items
		val list = ResponseUtils.getOrDefault(converted, emptyList<HomeScreenBackgroundDto>())
		// Only the first item is kept. For example, three items with a locale whose country is
		// "US" store just the first item under "US".
		if (!list.isEmpty()) {
			val first = list.first()
			val country = locale.country
			// Stores the first background for the locale's country
			val store = HomeScreenBackgroundStore(this, country, first)
			ResponseUtils.runInTransaction(database, store)
		}
		return ResponseUtils.wrap(Unit)
	}
}
