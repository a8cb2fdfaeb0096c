package com.bellavia

import androidx.room.util.performSuspending
import com.bellavia.data.database.ChipotleDatabase
import kotlinx.coroutines.flow.first

/**
 * Marks the cached announcement of the customer's country (the app context's base country) as
 * seen, once the app context is known.
 */
class SetAnnouncementToSeenUseCase(
    val database: ChipotleDatabase,
    val appContextFlowUseCase: AppContextFlowUseCase,
) {
    suspend operator fun invoke(params: Unit = Unit) {
        val country = appContextFlowUseCase.observe(params).first().baseCountry.countryCode
        performSuspending(database, false, true) { connection ->
            connection.prepare("UPDATE announcement_v2 SET isSeen = 1 WHERE country = ?").use { statement ->
                statement.bindText(1, country)
                statement.step()
            }
        }
    }
}
