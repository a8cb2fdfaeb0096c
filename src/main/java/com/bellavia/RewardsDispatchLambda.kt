/*
 * Runs one of many unrelated single-argument actions chosen by classId, each casting its argument
 * to the type its case expects. The cases cover navigation to the rewards tab, address parsing,
 * Compose semantics test tags and content descriptions, SQLite reads and deletes on the
 * remote_keys and rewards tables, a repository module body, and reads or copies of rewards state.
 * An argument of the wrong type for the chosen case fails with ClassCastException at the cast.
 * Side-effect cases return Unit, so every branch that completes yields a value.
 */
@file:OptIn(KoinInternalApi::class)

package com.bellavia

import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsReceiver
import com.bellavia.data.database.entity.RemoteKey
import com.bellavia.data.database.entity.RewardsEntity
import com.bellavia.data.network.model.rewards.Reward
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab
import androidx.sqlite.SQLiteConnection as DbConnection
import androidx.room.util.getColumnIndexOrThrow
import org.koin.core.annotation.KoinInternalApi
import com.bellavia.beanDefinition as DependencyDefinition
import org.koin.core.definition.Kind as DefinitionKind
import org.koin.core.module.Module
import com.bellavia.DateConverter as AnnouncementConverter
import com.bellavia.NavigationBuilder as NavigationScope
import com.bellavia.NavigationHelper as NavigationExtensions
import com.bellavia.ModelHolder as RrfDeliveryManager
import com.bellavia.WrappedUpsellApi as UpsellManager
import com.bellavia.ViewStateHolder2 as AnalyticsDataContainer
import com.bellavia.TokenProvider as OrderingRepositorySource
import com.bellavia.OrderRepository3 as OrderNotifier
import com.bellavia.GeocodingService as LastOrderLocationPro
import com.bellavia.OrderRepository5 as OrderDataRepository
import com.bellavia.Keystore as DiskSource
import com.bellavia.Metrics as HeaderProvider
import com.bellavia.LocationRepository2 as LocationRepository
import com.bellavia.NetworkVariables as EnvironmentManager
import com.bellavia.EmptyBodyInterceptor as AnalyticsTracker

/**
 * classId is fixed at construction and selects the branch for every invoke; any value not listed
 * falls to the else branch.
 */
public class RewardsDispatchLambda(val classId: Int) : (Any?) -> Any? {

    /**
     * This constructor always produces the instance that runs case 27, the rewards query.
     */
    constructor(dao: RewardsDao) : this(27)

    override fun invoke(p0: Any?): Any? {
        when (classId) {
            0 -> {
                // Opens the REWARDS bottom tab on the given navigation builder.
                NavigationExtensions.navigateToTab(p0 as NavigationScope, BottomNavTab.REWARDS, ReadyToActivateSourceLazyFactory(17))
                return Unit
            }
            1 -> return AddressComponentsHelper.parse(p0 as String)
            // Cases 2 through 6 set testTag on rewards-redemption elements so UI tests can find
            // them.
            2 -> {
                (p0 as SemanticsReceiver).testTag = "gotEnoughPointsFor"
                return Unit
            }
            3 -> {
                (p0 as SemanticsReceiver).testTag = "redeemRewardImage"
                return Unit
            }
            4 -> {
                (p0 as SemanticsReceiver).testTag = "redeemRewardTitle"
                return Unit
            }
            5 -> {
                (p0 as SemanticsReceiver).testTag = "redeemRewardPointsCost"
                return Unit
            }
            6 -> {
                (p0 as SemanticsReceiver).testTag = "redeemButton"
                return Unit
            }
            7 -> {
                val connection = p0 as DbConnection
                // Only the first row is read. The three column indexes are resolved before
                // stepping, so a missing column throws before any row is read.
                val statement = connection.prepare("SELECT * FROM remote_keys")
                try {
                    val lastIdIndex = getColumnIndexOrThrow(statement, "lastId")
                    val lastDateIndex = getColumnIndexOrThrow(statement, "lastDate")
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    if (statement.step()) {
                        // lastId and lastDate are nullable text columns; id is read as a long and
                        // narrowed with toInt().
                        return RemoteKey(if (statement.isNull(lastIdIndex)) null else statement.getText(lastIdIndex), if (statement.isNull(lastDateIndex)) null else statement.getText(lastDateIndex), statement.getLong(idIndex).toInt())
                    }
                    // Reached when the table has no rows; this case never returns null.
                    throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.bellavia.`data`.database.entity.RemoteKey'.")
                } finally {
                    statement.close()
                }
            }
            8 -> {
                val connection = p0 as DbConnection
                // Clears every remote key; a single step runs the DELETE and its result is not
                // checked.
                val statement = connection.prepare("DELETE FROM remote_keys")
                try {
                    statement.step()
                    return Unit
                } finally {
                    statement.close()
                }
            }
            9 -> {
                // A new RepositoryModuleBody is created on each call and applied to the argument.
                RepositoryModuleBody().invoke(p0)
                return Unit
            }
            10 -> {
                // Cases 10 to 25 set accessibility content descriptions; several texts repeat
                // across cases, so more than one element can share a description.
                val receiver = p0 as SemanticsReceiver
                receiver.contentDescription = "Rewards Header Title"
                return Unit
            }
            11 -> {
                val receiver = p0 as SemanticsReceiver
                receiver.contentDescription = "Rewards Header Title"
                return Unit
            }
            12 -> {
                val receiver = p0 as SemanticsReceiver
                receiver.contentDescription = "Rewards Header Title"
                return Unit
            }
            13 -> {
                val state = p0 as RewardsState
                // Returns a copy of the state with an empty rewards list; the state passed in is
                // not modified.
                return state.copy(rewards = emptyList())
            }
            14 -> {
                val receiver = p0 as SemanticsReceiver
                receiver.contentDescription = "Rewards Bottom Sheet Title"
                return Unit
            }
            15 -> {
                val receiver = p0 as SemanticsReceiver
                receiver.contentDescription = "Rewards Join Now Button"
                return Unit
            }
            16 -> {
                val receiver = p0 as SemanticsReceiver
                receiver.contentDescription = "How Rewards Work Button"
                return Unit
            }
            17 -> {
                val receiver = p0 as SemanticsReceiver
                receiver.contentDescription = "Rewards Bottom Sheet Screen"
                return Unit
            }
            18 -> {
                val receiver = p0 as SemanticsReceiver
                receiver.contentDescription = "Rewards Points Text"
                return Unit
            }
            19 -> {
                val receiver = p0 as SemanticsReceiver
                receiver.contentDescription = "Explore Rewards Button"
                return Unit
            }
            20 -> {
                val receiver = p0 as SemanticsReceiver
                receiver.contentDescription = "Rewards Bottom Sheet Screen"
                return Unit
            }
            21 -> {
                val receiver = p0 as SemanticsReceiver
                receiver.contentDescription = "Rewards Bottom Sheet Title"
                return Unit
            }
            22 -> {
                val receiver = p0 as SemanticsReceiver
                receiver.contentDescription = "Rewards Join Now Button"
                return Unit
            }
            23 -> {
                val receiver = p0 as SemanticsReceiver
                receiver.contentDescription = "Rewards Sign In Button"
                return Unit
            }
            24 -> {
                val receiver = p0 as SemanticsReceiver
                receiver.contentDescription = "How Rewards Work Button"
                return Unit
            }
            25 -> {
                val receiver = p0 as SemanticsReceiver
                receiver.contentDescription = "Rewards Bottom Sheet Screen"
                return Unit
            }
            26 -> {
                val connection = p0 as DbConnection
                // Removes all rows from the rewards table; the finally block closes the statement
                // even if step throws.
                val statement = connection.prepare("DELETE FROM rewards")
                try {
                    statement.step()
                    return Unit
                } finally {
                    statement.close()
                }
            }
            // Every row of the rewards table (RewardsQuery).
            27 -> return RewardsQuery().invoke(p0 as DbConnection)
            // Case 28 and the else branch both read from the exchange-terms state: offerTerms
            // here, titleHolder for any other classId.
            28 -> return (p0 as RewardsExchangeTermsState).offerTerms
            else -> return (p0 as RewardsExchangeTermsState).titleHolder
        }
    }
}
