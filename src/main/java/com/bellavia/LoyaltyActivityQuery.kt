/*
 * Runs a prepared SQL query in one of two modes picked by the constructor. Mode 0 prepares
 * spec.sql on a connection, binds arguments and reads each row into a LoyaltyActivityEntity list;
 * mode 1 binds arguments to a statement it is given and returns one integer. In both modes
 * spec.binder runs before the first step. Mode 0 closes its own statement in finally, while mode 1
 * does not close the statement it receives.
 */
package com.bellavia

import com.bellavia.data.database.entity.LoyaltyActivityEntity
import com.bellavia.data.network.model.loyalty.AccountActivity
import com.bellavia.data.network.model.loyalty.Asset
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonUtil
import java.lang.reflect.Type as JsonType

import java.util.Date
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection as DatabaseConnection

class LoyaltyActivityQuery : (Any?) -> Any? {
	val mode: Int
	val spec: QuerySpec

	/**
	 * Selects mode 1, the single-integer result.
	 */
	constructor(spec: QuerySpec) {
		this.mode = 1
		this.spec = spec
	}

	/**
	 * Selects mode 0, the row-to-entity mapping.
	 */
	constructor(spec: QuerySpec, holder: QueryOwner) {
		this.mode = 0
		this.spec = spec
	}

	public override fun invoke(db: Any?): Any? {
		if (mode == 0) {
			val db = db as DatabaseConnection
			val _stmt: DatabaseStatement = db.prepare(spec.sql)
			spec.binder.invoke(_stmt)
			try {
				// Each lookup throws when the column is absent, so a query that does not select
				// all nine columns fails before any row is read.
				val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
				val _columnIndexOfActivityTypeId: Int = getColumnIndexOrThrow(_stmt, "activityTypeId")
				val _columnIndexOfActivityStreamId: Int = getColumnIndexOrThrow(_stmt, "activityStreamId")
				val _columnIndexOfActivityType: Int = getColumnIndexOrThrow(_stmt, "activityType")
				val _columnIndexOfActivityTitle: Int = getColumnIndexOrThrow(_stmt, "activityTitle")
				val _columnIndexOfActivityDate: Int = getColumnIndexOrThrow(_stmt, "activityDate")
				val _columnIndexOfProcessDate: Int = getColumnIndexOrThrow(_stmt, "processDate")
				val _columnIndexOfActivityPoints: Int = getColumnIndexOrThrow(_stmt, "activityPoints")
				val _columnIndexOfAssets: Int = getColumnIndexOrThrow(_stmt, "assets")
				val _result: MutableList<LoyaltyActivityEntity> = ArrayList<LoyaltyActivityEntity>()
				// step returns false after the last row, so an empty result gives an empty list.
				while (_stmt.step()) {
					var _tmpActivityTypeId: Int?
					var _tmpActivityStreamId: String?
					var _tmpActivityType: String?
					var _tmpActivityTitle: String?
					var _tmpActivityDate: Long?
					var _tmpProcessDate: Long?
					var _tmpActivityPoints: Int?
					var _tmpAssets: List<Asset>?
					val _tmpId: Int = _stmt.getLong(_columnIndexOfId).toInt()
					// Each nullable column is checked with isNull before reading, so a SQL NULL
					// stays null rather than being read as a default value.
					if (_stmt.isNull(_columnIndexOfActivityTypeId)) {
						_tmpActivityTypeId = null
					} else {
						// toInt keeps only the low 32 bits of values beyond the Int range.
						_tmpActivityTypeId = _stmt.getLong(_columnIndexOfActivityTypeId).toInt()
					}
					if (_stmt.isNull(_columnIndexOfActivityStreamId)) {
						_tmpActivityStreamId = null
					} else {
						_tmpActivityStreamId = _stmt.getText(_columnIndexOfActivityStreamId)
					}
					if (_stmt.isNull(_columnIndexOfActivityType)) {
						_tmpActivityType = null
					} else {
						_tmpActivityType = _stmt.getText(_columnIndexOfActivityType)
					}
					if (_stmt.isNull(_columnIndexOfActivityTitle)) {
						_tmpActivityTitle = null
					} else {
						_tmpActivityTitle = _stmt.getText(_columnIndexOfActivityTitle)
					}
					if (_stmt.isNull(_columnIndexOfActivityDate)) {
						_tmpActivityDate = null
					} else {
						_tmpActivityDate = _stmt.getLong(_columnIndexOfActivityDate)
					}
					// Only the activity date becomes a Date through AnnouncementConverter; the
					// process date is kept as a raw Long.
					val _tmpActivityDate_1: Date? = AnnouncementConverter.fromTimestamp(_tmpActivityDate)
					if (_stmt.isNull(_columnIndexOfProcessDate)) {
						_tmpProcessDate = null
					} else {
						_tmpProcessDate = _stmt.getLong(_columnIndexOfProcessDate)
					}
					if (_stmt.isNull(_columnIndexOfActivityPoints)) {
						_tmpActivityPoints = null
					} else {
						_tmpActivityPoints = _stmt.getLong(_columnIndexOfActivityPoints).toInt()
					}
					val _value: String?
					if (_stmt.isNull(_columnIndexOfAssets)) {
						_value = null
					} else {
						_value = _stmt.getText(_columnIndexOfAssets)
					}
					// The assets column is parsed by Moshi as a JSON list of Asset; a JSON null
					// turns into an empty list, so assets are null only when the column itself is
					// NULL.
					if (_value != null) {
						val _jsonMapper: JsonMapper = JsonMapper.get()
						val _tmpType: JsonType =
							Types.newParameterizedType(List::class.java, Asset::class.java)
						_tmpAssets = _jsonMapper.adapter(_tmpType, JsonUtil.NO_ANNOTATIONS, null).fromJson(_value) as List<Asset>?
						if (_tmpAssets == null) {
							_tmpAssets = emptyList()
						}
					} else {
						_tmpAssets = null
					}
					// The row id is passed beside the AccountActivity rather than inside it.
					val _tmpLoyaltyActivityEntity: LoyaltyActivityEntity = LoyaltyActivityEntity(
						AccountActivity(
							_tmpActivityTypeId,
							_tmpActivityStreamId,
							_tmpActivityType,
							_tmpActivityTitle,
							_tmpActivityDate_1,
							_tmpProcessDate,
							_tmpActivityPoints,
							_tmpAssets
						),
						_tmpId
					)
					_result.add(_tmpLoyaltyActivityEntity)
				}
				// The finally block still closes the statement after this return or after any
				// exception thrown while reading.
				return _result
			} finally {
				_stmt.close()
			}
		} else {
			val db = db as DatabaseStatement
			spec.binder.invoke(db)
			// Returns 0 when the statement produces no row.
			return if (db.step()) db.getInt() else 0
		}
	}
}
