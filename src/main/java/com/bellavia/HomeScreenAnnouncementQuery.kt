/*
 * Reads every row of home_screen_announcement into entities in one pass. Column positions are
 * looked up once by name, then each stepped row is read by those positions, with its nullable text
 * columns checked first. Each row becomes a HomeScreenAnnouncement wrapped with the row's key,
 * country and removal flag. The prepared statement is closed in a finally block, so it is released
 * whether the rows read cleanly or a read throws.
 */
package com.bellavia

import androidx.room.util.getColumnIndex
import androidx.sqlite.SQLiteConnection
import com.bellavia.data.database.entity.HomeScreenAnnouncementEntity
import com.bellavia.data.network.model.homescreenannouncement.HomeScreenAnnouncement

/**
 * Every stored home screen announcement (HomeScreenQueryHandler's id 27 runs it): the rows of
 * home_screen_announcement; an empty table yields an empty list.
 */
class HomeScreenAnnouncementQuery : (SQLiteConnection) -> List<HomeScreenAnnouncementEntity> {
	/**
	 * Works on the connection the caller passes in; this method closes only its own statement,
	 * never the connection.
	 */
	override fun invoke(connection: SQLiteConnection): List<HomeScreenAnnouncementEntity> {
		val _connection = connection
		val _sql: String = "SELECT * FROM home_screen_announcement"
		val _stmt = _connection.prepare(_sql)
		return try {
			// Positions are found by column name, so the reads below do not depend on the table's
			// column order. Note that the body field reads the column named body and the
			// announcement id reads the column named id.
			val _columnIndexOfKey: Int = getColumnIndex(_stmt, "key")
			val _columnIndexOfCountry: Int = getColumnIndex(_stmt, "country")
			val _columnIndexOfMarkForRemoval: Int = getColumnIndex(_stmt, "markForRemoval")
			val _columnIndexOfCardTitle: Int = getColumnIndex(_stmt, "cardTitle")
			val _columnIndexOfAnnouncementBody: Int = getColumnIndex(_stmt, "body")
			val _columnIndexOfCardImage: Int = getColumnIndex(_stmt, "cardImage")
			val _columnIndexOfBottomSheetTitle: Int = getColumnIndex(_stmt, "bottomSheetTitle")
			val _columnIndexOfBottomSheetSubtitle: Int =
				getColumnIndex(_stmt, "bottomSheetSubtitle")
			val _columnIndexOfBottomSheetImage: Int = getColumnIndex(_stmt, "bottomSheetImage")
			val _columnIndexOfBottomSheetBodyCopy: Int =
				getColumnIndex(_stmt, "bottomSheetBodyCopy")
			val _columnIndexOfBottomSheetCtaLabel: Int =
				getColumnIndex(_stmt, "bottomSheetCtaLabel")
			val _columnIndexOfBottomSheetCtaDestination: Int =
				getColumnIndex(_stmt, "bottomSheetCtaDestination")
			val _columnIndexOfBottomSheetTitleSecondLine: Int =
				getColumnIndex(_stmt, "bottomSheetTitleSecondLine")
			val _columnIndexOfCardTitleLine2: Int = getColumnIndex(_stmt, "cardTitleLine2")
			val _columnIndexOfCardSubTitle: Int = getColumnIndex(_stmt, "cardSubtitle")
			val _columnIndexOfAnnouncementId: Int = getColumnIndex(_stmt, "id")
			val _result: MutableList<HomeScreenAnnouncementEntity> = mutableListOf()
			// step returns false once the rows run out, so an empty table skips the loop and
			// yields an empty list.
			while (_stmt.step()) {
				val _item: HomeScreenAnnouncementEntity
				val _tmpKey: Int
				// The key is read as a long from its integer column and narrowed to Int.
				_tmpKey = _stmt.getLong(_columnIndexOfKey).toInt()
				val _tmpCountry: String
				// country, cardTitle, bottomSheetTitle and bottomSheetSubtitle are read without a
				// null check, because the entity takes them as non-null strings.
				_tmpCountry = _stmt.getText(_columnIndexOfCountry)
				val _tmpMarkForRemoval: Boolean
				val _tmp: Int
				_tmp = _stmt.getLong(_columnIndexOfMarkForRemoval).toInt()
				// Any non-zero stored value counts as marked: 1 gives true and 0 gives false.
				_tmpMarkForRemoval = _tmp != 0
				val _tmpCardTitle: String
				_tmpCardTitle = _stmt.getText(_columnIndexOfCardTitle)
				val _tmp_1: String?
				if (_stmt.isNull(_columnIndexOfAnnouncementBody)) {
					_tmp_1 = null
				} else {
					_tmp_1 = _stmt.getText(_columnIndexOfAnnouncementBody)
				}
				// The body text, or null when the column is null, goes through
				// DateConverter.toAnnouncementHtml. The bottom sheet body below goes through the
				// same converter, and both images go through toAnnouncementImage.
				val _tmpAnnouncementBody = DateConverter.toAnnouncementHtml(_tmp_1)
				val _tmp_2: String?
				if (_stmt.isNull(_columnIndexOfCardImage)) {
					_tmp_2 = null
				} else {
					_tmp_2 = _stmt.getText(_columnIndexOfCardImage)
				}
				val _tmpCardImage = DateConverter.toAnnouncementImage(_tmp_2)
				val _tmpBottomSheetTitle: String
				_tmpBottomSheetTitle = _stmt.getText(_columnIndexOfBottomSheetTitle)
				val _tmpBottomSheetSubTitle: String
				_tmpBottomSheetSubTitle = _stmt.getText(_columnIndexOfBottomSheetSubtitle)
				val _tmp_3: String?
				if (_stmt.isNull(_columnIndexOfBottomSheetImage)) {
					_tmp_3 = null
				} else {
					_tmp_3 = _stmt.getText(_columnIndexOfBottomSheetImage)
				}
				val _tmpBottomSheetImage = DateConverter.toAnnouncementImage(_tmp_3)
				val _tmp_4: String?
				if (_stmt.isNull(_columnIndexOfBottomSheetBodyCopy)) {
					_tmp_4 = null
				} else {
					_tmp_4 = _stmt.getText(_columnIndexOfBottomSheetBodyCopy)
				}
				val _tmpBottomSheetBody = DateConverter.toAnnouncementHtml(_tmp_4)
				val _tmpBottomCTALabel: String?
				if (_stmt.isNull(_columnIndexOfBottomSheetCtaLabel)) {
					_tmpBottomCTALabel = null
				} else {
					_tmpBottomCTALabel = _stmt.getText(_columnIndexOfBottomSheetCtaLabel)
				}
				val _tmpBottomSheetCtaDestination: String?
				if (_stmt.isNull(_columnIndexOfBottomSheetCtaDestination)) {
					_tmpBottomSheetCtaDestination = null
				} else {
					_tmpBottomSheetCtaDestination =
						_stmt.getText(_columnIndexOfBottomSheetCtaDestination)
				}
				val _tmpBottomSheetTitleSecondLine: String?
				if (_stmt.isNull(_columnIndexOfBottomSheetTitleSecondLine)) {
					_tmpBottomSheetTitleSecondLine = null
				} else {
					_tmpBottomSheetTitleSecondLine =
						_stmt.getText(_columnIndexOfBottomSheetTitleSecondLine)
				}
				val _tmpCardTitleLine2: String?
				if (_stmt.isNull(_columnIndexOfCardTitleLine2)) {
					_tmpCardTitleLine2 = null
				} else {
					_tmpCardTitleLine2 = _stmt.getText(_columnIndexOfCardTitleLine2)
				}
				val _tmpCardSubtitle: String?
				if (_stmt.isNull(_columnIndexOfCardSubTitle)) {
					_tmpCardSubtitle = null
				} else {
					_tmpCardSubtitle = _stmt.getText(_columnIndexOfCardSubTitle)
				}
				val _tmpAnnouncementId: String?
				if (_stmt.isNull(_columnIndexOfAnnouncementId)) {
					_tmpAnnouncementId = null
				} else {
					_tmpAnnouncementId = _stmt.getText(_columnIndexOfAnnouncementId)
				}
				// The arguments are positional, so they must follow HomeScreenAnnouncement's
				// parameter order from card title to announcement id. The key, country and removal
				// flag then follow as the entity's own arguments.
				_item =
					HomeScreenAnnouncementEntity(HomeScreenAnnouncement(_tmpCardTitle,
						_tmpAnnouncementBody, _tmpCardImage, _tmpBottomSheetTitle,
						_tmpBottomSheetSubTitle, _tmpBottomSheetImage, _tmpBottomSheetBody,
						_tmpBottomCTALabel, _tmpBottomSheetCtaDestination,
						_tmpBottomSheetTitleSecondLine, _tmpCardTitleLine2, _tmpCardSubtitle,
						_tmpAnnouncementId), _tmpKey, _tmpCountry, _tmpMarkForRemoval)
				_result.add(_item)
			}
			_result
		} finally {
			// Runs after the list is returned or after any exception, so the statement is not left
			// open.
			_stmt.close()
		}
	}
}
