package com.bellavia

import com.bellavia.data.database.ChipotleDatabase
import com.bellavia.data.network.model.homescreenbackground.HomeScreenBackgroundResponse
import java.util.Locale
import androidx.room.coroutines.createFlow
import com.bellavia.SiteContentApi as HomeScreenBackgroundSource

class HomeScreenBackgroundRepository(
	val primarySource: HomeScreenBackgroundSource,
	val secondarySource: HomeScreenBackgroundSource,
	val database: ChipotleDatabase
) : ApiCallWrapper() {

	val homeScreenBackground = database.rewardsDao.let { dao ->
		val queryHandler = HomeScreenQueryHandler(dao, 28)
		createFlow(dao.tracker, false, arrayOf("home_screen_background"), queryHandler)
	}

	suspend fun fetchHomeScreenBackground(locale: Locale, param: String): Any? {
		val request = SuspendBlock(locale, param, this, null, 13)
		val response = executeSuspend(request)
		val result = response
		// A ApiSuccess is unwrapped to its item list, while an Failure passes through unchanged.
		val items = if (result is ApiSuccess) {
			val data = result.data as HomeScreenBackgroundResponse
			val backgrounds = data.data.content.items
			val success = ApiSuccess(backgrounds)
			success
		} else if (result is Failure) {
			result
		} else {
			throw NoWhenBranchMatchedException()
		}

		val converted = ResultUtils.toResult(items)
		// A failed fetch becomes an empty list, so nothing is stored and the call still returns
		// Unit.
		val list = ResponseUtils.getOrDefault(converted, emptyList())
		// Only the first item is kept, keyed by the locale's country; for Locale("en", "US") the
		// key is "US".
		if (!list.isEmpty()) {
			val first = list.first()
			val country = locale.country
			// Stores the first background for the locale's country
			val store = SuspendBlock(this, country, first, null, 12)
			// The store runs inside a database transaction.
			ResponseUtils.runInTransaction(database, store)
		}
		return ResponseUtils.wrap(Unit)
	}
}
