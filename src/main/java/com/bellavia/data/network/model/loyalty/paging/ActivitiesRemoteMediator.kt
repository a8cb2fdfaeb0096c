/*
 * Keeps the local Room database filled with loyalty activities fetched page by page from the
 * loyalty API, for Paging 3. Each load picks a cursor: none on refresh, or the stored RemoteKey on
 * append. It then requests a page and, in one transaction, replaces the single stored key and adds
 * the activities, clearing them first on refresh. The stored key is the only state carried between
 * loads, so append depends on the key written by the previous load.
 */
package com.bellavia.data.network.model.loyalty.paging

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import com.bellavia.LoyaltyConfig
import com.bellavia.LoyaltyApi
import com.bellavia.data.database.ChipotleDatabase
import com.bellavia.data.database.entity.LoyaltyActivityEntity
import com.bellavia.data.database.entity.RemoteKey
import java.io.IOException
import java.util.Locale
import retrofit2.HttpException

@OptIn(ExperimentalPagingApi::class)
class ActivitiesRemoteMediator(
    private val database: ChipotleDatabase,
    private val loyaltyService: LoyaltyApi,
    private val loyaltyPreferences: LoyaltyConfig
) : RemoteMediator<Int, LoyaltyActivityEntity>() {

    private val loyaltyActivityDao = database.getActivityDao()
    private val remoteKeyDao = database.getRemoteKeysDao()

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, LoyaltyActivityEntity>
    ): MediatorResult {
        return try {
            val pageKeyQuery = when (loadType) {
                LoadType.REFRESH -> {
                    // Refresh should always start from the beginning
                    null
                }

                LoadType.PREPEND -> {
                    // If we require information to go upwards, we load successfully without doing anything
                    return MediatorResult.Success(true)
                }

                LoadType.APPEND -> {
                    // Continue from the stored cursor; without a complete cursor there is nothing more to load
                    database.withTransaction { remoteKeyDao.getRemoteKey() }?.takeIf {
                        // Both cursor parts must be present; if either is null, paging ends
                        // without a network call.
                        it.lastDate != null && it.lastId != null
                    } ?: return MediatorResult.Success(true)
                }
            }

            // Any locale other than Canada or US yields a provider that never matches SessionM, so
            // such users page normally.
            val loyaltyProvider = when (loyaltyPreferences.locale()) {
                Locale.CANADA -> loyaltyPreferences.preferences.getValue(
                    "loyalty_provider_ca"
                )

                Locale.US -> loyaltyPreferences.preferences.getValue(
                    "loyalty_provider_us"
                )

                else -> {
                    ""
                }
            }

            // SessionM only gets the first page
            if (loyaltyProvider == "SessionM" && pageKeyQuery != null) {
                // For SessionM every append stops here, so only the page loaded on refresh is ever
                // stored.
                return MediatorResult.Success(true)
            }

            // Refresh asks for initialLoadSize items and append asks for pageSize. With pageSize
            // 20 and the default initial size, a refresh requests 60 and each append requests 20.
            val response =
                loyaltyService.getActivitiesPage(
                    pageCount =
                        if (pageKeyQuery == null)
                            state.config.initialLoadSize
                        else state.config.pageSize,
                    lastDate = pageKeyQuery?.lastDate,
                    lastId = pageKeyQuery?.lastId
                )

            database.withTransaction {
                // always replace the remote key; activities are only cleared on refresh (e.g. pull to refresh)
                remoteKeyDao.deleteAll()
                if (loadType == LoadType.REFRESH) loyaltyActivityDao.deleteAll()

                // The fixed id 0 together with deleteAll keeps at most one key row. The date goes
                // through toLong, so it is stored as a whole-number string.
                remoteKeyDao.insert(
                    RemoteKey(
                        lastId = response.query?.lastEventId,
                        lastDate = response.query?.lastProcessDate?.toLong()?.toString(),
                        id = 0
                    )
                )

                loyaltyActivityDao.insertAll(response.accountActivities.map { loyaltyActivity ->
                    LoyaltyActivityEntity(loyaltyActivity)
                })
            }

            // Paging ends when the response gives no cursor, returns no items, or returns fewer
            // than pageSize items. For example, with pageSize 20, a page of 12 ends it.
            MediatorResult.Success(
                endOfPaginationReached = response.query?.lastEventId == null ||
                        response.query?.lastProcessDate == null ||
                        response.accountActivities.isEmpty() ||
                        response.accountActivities.size < state.config.pageSize
            )
        } catch (exception: IOException) {
            // Only IO and HTTP failures become MediatorResult.Error; any other exception
            // propagates out of load.
            MediatorResult.Error(exception)
        } catch (exception: HttpException) {
            MediatorResult.Error(exception)
        }
    }
}
