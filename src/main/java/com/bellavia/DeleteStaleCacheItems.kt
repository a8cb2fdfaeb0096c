/*
 * Deletes every cacheItems row whose appVersion or sdkVersion differs from the given ones, or
 * whose expireOn is below the given expireOn.
 */
package com.bellavia

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

class DeleteStaleCacheItems(val appVersion: String, val sdkVersion: String, val expireOn: Long) : Function1<SQLiteConnection, Unit> {
	override fun invoke(connection: SQLiteConnection) {
		val st: SQLiteStatement = connection.prepare("delete from cacheItems where appVersion != ? or sdkVersion != ? or expireOn < ?")

		// The finally block closes the statement even if binding or stepping throws.
		try {
			st.bindText(1, appVersion)
			st.bindText(2, sdkVersion)
			st.bindLong(3, expireOn)
			st.step()
		} finally {
			st.close()
		}
	}
}
