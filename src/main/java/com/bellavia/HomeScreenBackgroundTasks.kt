/*
 * Reads, fetches and stores the home screen background. The query class reads every row of
 * home_screen_background back into entities, parsing the image column from JSON. The fetch class
 * picks a remote service by the locale's country and asks for either a store's variation or the
 * general background. The store class deletes the country's existing rows and then inserts the new
 * one, writing the image as JSON with the same adapter type the query parses it with.
 */
package com.bellavia

import androidx.room.util.getColumnIndex
import androidx.room.util.performSuspending
import com.bellavia.data.database.entity.HomeScreenBackgroundEntity
import com.bellavia.data.network.model.homescreenbackground.HomeScreenBackgroundDto
import com.bellavia.data.network.model.homescreenbackground.HomeScreenBackgroundImageDto
import java.util.Locale
import androidx.sqlite.SQLiteConnection

// The home_screen_background table's query and HomeScreenBackgroundRepository's two tasks, which
// these cases call: HomeScreenQueryHandler case 28 and
// DataTaskContinuation cases 12 and 13.

/**
 * HomeScreenQueryHandler case 28: every stored background row (the image column as JSON).
 */
class HomeScreenBackgroundQuery : (Any?) -> Any? {
	/**
	 * The argument must be an SQLiteConnection; any other value fails the cast before a statement
	 * is prepared.
	 */
	override fun invoke(arg: Any?): List<HomeScreenBackgroundEntity> {
		val _connection = arg as SQLiteConnection
		val _sql: String = "SELECT * FROM home_screen_background"
		val _stmt = _connection.prepare(_sql)
		return try {
			val _columnIndexOfKey: Int = getColumnIndex(_stmt, "key")
			val _columnIndexOfCountry: Int = getColumnIndex(_stmt, "country")
			val _columnIndexOfSubTitle: Int = getColumnIndex(_stmt, "subTitle")
			val _columnIndexOfTitleLine1: Int = getColumnIndex(_stmt, "titleLine1")
			val _columnIndexOfTitleLine2: Int = getColumnIndex(_stmt, "titleLine2")
			val _columnIndexOfCta: Int = getColumnIndex(_stmt, "cta")
			val _columnIndexOfCtaDestinationMobile: Int =
				getColumnIndex(_stmt, "ctaDestinationMobile")
			val _columnIndexOfImage: Int = getColumnIndex(_stmt, "image")
			val _columnIndexOfLinkCategory: Int = getColumnIndex(_stmt, "linkCategory")
			val _result: MutableList<HomeScreenBackgroundEntity> = mutableListOf()
			// An empty table leaves the loop at once and yields an empty list.
			while (_stmt.step()) {
				val _tmpKey: Int
				_tmpKey = _stmt.getLong(_columnIndexOfKey).toInt()
				val _tmpCountry: String
				// Only key and country are read without a null check; every other column may be
				// null and is passed on as null.
				_tmpCountry = _stmt.getText(_columnIndexOfCountry)
				val _tmpSubTitle: String?
				if (_stmt.isNull(_columnIndexOfSubTitle)) {
					_tmpSubTitle = null
				} else {
					_tmpSubTitle = _stmt.getText(_columnIndexOfSubTitle)
				}
				val _tmpTitleLine1: String?
				if (_stmt.isNull(_columnIndexOfTitleLine1)) {
					_tmpTitleLine1 = null
				} else {
					_tmpTitleLine1 = _stmt.getText(_columnIndexOfTitleLine1)
				}
				val _tmpTitleLine2: String?
				if (_stmt.isNull(_columnIndexOfTitleLine2)) {
					_tmpTitleLine2 = null
				} else {
					_tmpTitleLine2 = _stmt.getText(_columnIndexOfTitleLine2)
				}
				val _tmpCta: String?
				if (_stmt.isNull(_columnIndexOfCta)) {
					_tmpCta = null
				} else {
					_tmpCta = _stmt.getText(_columnIndexOfCta)
				}
				val _tmpCtaDestinationMobile: String?
				if (_stmt.isNull(_columnIndexOfCtaDestinationMobile)) {
					_tmpCtaDestinationMobile = null
				} else {
					_tmpCtaDestinationMobile = _stmt.getText(_columnIndexOfCtaDestinationMobile)
				}
				val _tmp: String?
				if (_stmt.isNull(_columnIndexOfImage)) {
					_tmp = null
				} else {
					_tmp = _stmt.getText(_columnIndexOfImage)
				}
				// The image column holds JSON that is parsed into the DTO.
				val _tmpImage: HomeScreenBackgroundImageDto?
				if (_tmp == null) {
					_tmpImage = null
				} else {
					// A row whose image column is null gets a null image without any parsing.
					_tmpImage = JsonAdapters.factory().adapter(HomeScreenBackgroundImageDto::class.java)
						.fromJson(_tmp) as HomeScreenBackgroundImageDto?
				}
				val _tmpLinkCategory: String?
				if (_stmt.isNull(_columnIndexOfLinkCategory)) {
					_tmpLinkCategory = null
				} else {
					_tmpLinkCategory = _stmt.getText(_columnIndexOfLinkCategory)
				}
				val _tmpBackground = HomeScreenBackgroundDto(_tmpSubTitle, _tmpTitleLine1,
					_tmpTitleLine2, _tmpCta, _tmpCtaDestinationMobile, _tmpImage,
					_tmpLinkCategory)
				_result.add(HomeScreenBackgroundEntity(_tmpBackground, _tmpKey, _tmpCountry))
			}
			_result
		} finally {
			// Closes the statement whether the rows read cleanly or a read or JSON parse throws.
			_stmt.close()
		}
	}
}

/**
 * DataTaskContinuation case 13: the background of [storeId] (the general one when it is null or
 * empty) from the locale's country's service (Canada's is the repository's second one), asked for
 * the locale's lower-case language tag.
 */
class HomeScreenBackgroundFetch(
	private val locale: Locale,
	private val storeId: String?,
	private val repository: HomeScreenBackgroundRepository
) : suspend () -> Any? {
	override suspend fun invoke(): Any? {
		// Lower-cased with the root locale, so the result does not depend on the device's default
		// locale; for example, Canadian French gives "fr-ca".
		val langTag = locale.toLanguageTag().lowercase(Locale.ROOT)
		// Only the country decides the service: "CA" picks the secondary source, and any other
		// country, including none, picks the primary.
		val api = if (locale.country == "CA") repository.secondarySource else repository.primarySource
		// A null storeId and an empty one both fall through to the general background, so "" never
		// reaches the variation call.
		if (storeId != null && storeId.length != 0) {
			return api.getHomeScreenBackgroundVariation(storeId, langTag)
		}
		return api.getHomeScreenBackground(langTag)
	}
}

/**
 * DataTaskContinuation case 12: stores [background] for [country], replacing what was stored for it.
 */
class HomeScreenBackgroundStore(
	private val repository: HomeScreenBackgroundRepository,
	private val country: String,
	private val background: HomeScreenBackgroundDto
) : suspend () -> Any? {
	override suspend fun invoke(): Any? {
		val db = repository.database.getHomeScreenDao().db
		// Any background stored under this country is replaced, not duplicated.
		performSuspending(db, false, true) { connection: SQLiteConnection ->
			val stmt = connection.prepare("DELETE FROM home_screen_background WHERE country = ?")
			try {
				// The country is bound to the only placeholder, so every row for that country is
				// removed, whatever its key.
				stmt.bindText(1, country)
				stmt.step()
			} finally {
				stmt.close()
			}
		}
		val entity = HomeScreenBackgroundEntity(background, 0, country)
		// The insert starts only after the delete has finished, since each suspending call is
		// awaited in turn.
		performSuspending(db, false, true) { connection: SQLiteConnection ->
			val stmt = connection.prepare("INSERT OR REPLACE INTO `home_screen_background` (`key`,`country`,`subTitle`,`titleLine1`,`titleLine2`,`cta`,`ctaDestinationMobile`,`image`,`linkCategory`) VALUES (?,?,?,?,?,?,?,?,?)")
			try {
				val bg = entity.homeScreenBackground
				// The image goes in as JSON text, as HomeScreenBackgroundQuery reads it back.
				val image = bg.image?.let { JsonAdapters.factory().adapter(HomeScreenBackgroundImageDto::class.java).toJson(it) }
				val values = listOf(bg.subTitle, bg.titleLine1, bg.titleLine2, bg.cta, bg.ctaDestinationMobile, image, bg.linkCategory)
				stmt.bindLong(1, entity.key.toLong())
				stmt.bindText(2, entity.country)
				// The seven values fill placeholders 3 to 9 in the listed column order: index 0
				// (subTitle) binds to 3 and index 6 (linkCategory) binds to 9. A null value is
				// bound as SQL NULL rather than as text.
				values.forEachIndexed { i, value -> if (value == null) stmt.bindNull(i + 3) else stmt.bindText(i + 3, value) }
				stmt.step()
			} finally {
				stmt.close()
			}
		}
		// The caller gets Unit once both writes are done.
		return Unit
	}
}
