/*
 * Runs one of many small suspending jobs through a single callable class. The integer given at
 * construction picks a branch of invoke, and the two untyped slots supply that branch's receiver
 * and argument, cast to the types the branch expects. Branches read a file through a serializer,
 * choose an announcements service by locale, forward calls to repository services or action
 * objects, drain a request queue, or replace stored rows by running a clear transaction and then
 * an insert transaction. Each invoke reads only the three constructor values, so a wrong pairing
 * of index and slot types fails at the cast when the task runs.
 */
package com.bellavia

import com.bellavia.data.database.entity.ExtrasEntity
import com.bellavia.data.database.entity.LoyaltyPointsEntity
import com.bellavia.data.database.entity.PaymentCardEntity
import com.bellavia.data.database.entity.ProfileEntity
import com.bellavia.data.database.entity.RewardsEntity
import com.bellavia.data.network.model.customer.Profile
import com.bellavia.data.network.model.loyalty.PointsResponse
import com.bellavia.data.network.model.payments.PaymentCard
import com.bellavia.data.network.model.rewards.Reward
import com.bellavia.data.network.model.rewardsexchange.RewardsExtras
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.Locale

/**
 * Suspending task whose work is chosen by [caseIndex]; [first] and [second] hold the values it works on.
 */
class MappingFunction2(
    private val caseIndex: Int,
    private val first: Any?,
    private val second: Any?,
) : suspend () -> Any? {

    /**
     * Leaves first null, so it suits only branches that read second alone, such as case 0 with its
     * connection.
     */
    constructor(second: Any?, caseIndex: Int) : this(caseIndex, null, second)

    /**
     * Fixes the index at 6, the branch that passes the query string to the repository's lookup
     * service.
     */
    constructor(repository: LookupRepository, query: String) : this(6, repository, query)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(): Any? = when (caseIndex) {
        0 -> {
            val connection = second as FileReadConnection
            try {
                // Any exception other than FileNotFoundException from this first read goes
                // straight to the caller.
                FileInputStream(connection.file).use { connection.serializer.readFrom(it) }
            } catch (e: FileNotFoundException) {
                // Retry only when the file exists, otherwise fall back to the serializer's default value.
                if (connection.file.exists()) {
                    try {
                        FileInputStream(connection.file).use { connection.serializer.readFrom(it) }
                    } catch (error: Exception) {
                        // A second FileNotFoundException after the existence check is wrapped by
                        // StorageErrors with the file's parent directory; other errors are
                        // rethrown unchanged.
                        throw if (error is FileNotFoundException) {
                            StorageErrors.fileNotFound(connection.file.parent, error)
                        } else {
                            error
                        }
                    }
                } else {
                    connection.serializer.defaultValue
                }
            }
        }

        1 -> {
            val locale = first as Locale
            val repository = second as HomeScreenAnnouncementsRepository
            // Lowercasing with Locale.ROOT keeps the tag independent of the device's default
            // locale; for example, a French Canadian locale gives fr-ca.
            val languageTag = locale.toLanguageTag().lowercase(Locale.ROOT)
            // Only a country code of exactly CA goes to the Canada service; every other locale,
            // including one with no country, uses the default service.
            if (locale.country == "CA") {
                repository.canadaService.getAnnouncements(languageTag)
            } else {
                repository.defaultService.getAnnouncements(languageTag)
            }
        }

        2 -> (first as LoadTask).load()

        3 -> (first as LoyaltyRepository).loyaltyService.fetchPoints(second as String)

        4 -> {
            // The clear and the insert run as two separate transactions, so a failed insert leaves
            // the table empty rather than holding the old row (PointsSaveAction).
            PointsSaveAction(first as LoyaltyManager, second as PointsResponse).invoke()
            Unit
        }

        5 -> (first as SyncTask).sync()

        6 -> (first as LookupRepository).service.lookup(second as String)

        7 -> (first as DetailsRepository).service.fetchDetails(second as String)

        8 -> {
            val collector = first as EventSourceCollector
            val source = second as EventSource
            // The old receiver is kept before it is replaced, because the replay below needs its
            // pending flags.
            val previous = collector.receiver
            collector.receiver = source.receiver
            // Replay the requests recorded before the real receiver was attached.
            if (previous is RecordingReceiver) {
                // When both flags are set, retry is replayed before refresh.
                if (previous.retryPending) {
                    source.receiver.retry()
                }
                if (previous.refreshPending) {
                    source.receiver.refresh()
                }
            }
            // This call suspends while the events are collected, so Unit is returned only after
            // collection finishes.
            source.events.collect(EventForwarder(11, collector, source))
            Unit
        }

        9 -> {
            val database = (first as PaymentCardsRepository).database
            val clearDao = database.paymentCardDao()
            // The clear completes in its own transaction before the insert starts, so the two
            // steps are not atomic together.
            TransactionRunner.runSuspending(clearDao.database, false, true, ClearPaymentCardsBlock(29))
            val dao = database.paymentCardDao()
            // Cards without an id are dropped, which is what keeps the id!! below from failing;
            // for example, three cards with one null id store two rows.
            val entities = (second as List<PaymentCard>)
                .filter { it.id != null }
                .map { PaymentCardEntity(it.id!!, it) }
            TransactionRunner.runSuspending(dao.database, false, true, InsertEntitiesBlock(14, dao, entities))
            Unit
        }

        10 -> {
            val processor = second as RequestQueueProcessor
            val state = processor.state
            // Loops until TAKE_NEXT yields null, and each key and request pair it hands out is
            // executed once.
            while (true) {
                val next = state.update(QueueTransforms.TAKE_NEXT) as Pair<*, *>? ?: break
                val key = next.first as QueueKey
                val result = processor.executor.execute(key, next.second as QueuedRequest)
                // Only success and failure results are written back; any other result leaves the
                // state as the take left it.
                if (result is SuccessResult) {
                    state.update(ResultUpdate(21, key, result))
                } else if (result is FailedResult) {
                    state.update(ResultUpdate(22, key, result))
                }
            }
            Unit
        }

        11 -> (first as CodeLookupAction).execute(second as String)

        12 -> (first as CodeSubmitAction).execute(second as String)

        13 -> (first as ListSubmitAction).execute(second as List<Nothing>)

        14 -> (first as IdRemoveAction).execute(second as String)

        15 -> (first as RequestAction).execute(second as RequestInput)

        16 -> (first as FormAction).execute(second as FormInput)

        17 -> (first as EntryAction).execute(second as EntryInput)

        18 -> (first as OptionAction).execute(second as OptionInput)

        19 -> {
            val database = (first as RewardsExtrasRepository).database
            val clearDao = database.extrasDao()
            TransactionRunner.runSuspending(clearDao.database, false, true, ClearExtrasBlock(26))
            val dao = database.extrasDao()
            // The network model is wrapped in a new entity with 0 as its second argument before
            // the insert.
            val entity = ExtrasEntity(second as RewardsExtras, 0)
            TransactionRunner.runSuspending(dao.database, false, true, InsertEntityBlock(3, dao, entity))
            Unit
        }

        // Same clear-then-insert as case 19, but second already holds the entity, so no conversion
        // is done.
        20 -> {
            val database = (first as RewardsExtrasRepository).database
            val clearDao = database.extrasDao()
            TransactionRunner.runSuspending(clearDao.database, false, true, ClearExtrasBlock(26))
            val dao = database.extrasDao()
            val entity = second as ExtrasEntity
            TransactionRunner.runSuspending(dao.database, false, true, InsertEntityBlock(3, dao, entity))
            Unit
        }

        21 -> {
            val database = (first as RewardsRepository).database
            val clearDao = database.rewardsDao()
            TransactionRunner.runSuspending(clearDao.database, false, true, ClearRewardsBlock(26))
            val dao = database.rewardsDao()
            // Every reward is stored without filtering; an empty list leaves the table empty after
            // the clear.
            val entities = (second as List<Reward>).map { RewardsEntity(it, 0) }
            TransactionRunner.runSuspending(dao.database, false, true, InsertEntitiesBlock(25, dao, entities))
            Unit
        }

        22 -> (first as OrderAction).execute(second as OrderInput)

        23 -> (first as MessageAction).execute(second as MessageInput)

        24 -> (first as EntrySaveAction).execute(second as EntryInput)

        25 -> (first as ItemAddAction).execute(second as ItemInput)

        26 -> (first as ItemRemoveAction).execute(second as ItemInput)

        else -> {
            // Any index not matched above, including negative ones, lands here and writes the
            // profile.
            val profile = second as Profile
            val database = (first as ProfileRepository).database
            val existing = database.profileDao().getProfile()
            // An existing row is rewritten with existing.copy(profile) instead of a second row
            // being added; only when no profile is stored is a new entity inserted inside a
            // transaction.
            if (existing != null) {
                database.profileDao().update(existing.copy(profile))
            } else {
                val dao = database.profileDao()
                val entity = ProfileEntity(profile, 0, null)
                TransactionRunner.runSuspending(dao.database, false, true, ProfileInsertBlock(dao, entity, 1))
            }
            Unit
        }
    }
}
