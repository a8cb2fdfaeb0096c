/*
 * Implements one single-argument function whose behaviour is picked by caseIndex: indices 0 to 28
 * each have their own branch, and any other index falls through to a navigation fallback. Each
 * branch first casts p1 and the captured value to the pair of types it expects, so creating an
 * instance with a mismatched index and captured value only fails later, with a ClassCastException,
 * when invoke runs. Some branches act only by side effect and return Unit, such as registering
 * navigation arguments, showing dialogs, launching coroutines or closing resources. Others are
 * pure reducers that return a copied or rebuilt state object or a computed value. No state is
 * shared between branches beyond the two constructor values.
 */
package com.bellavia

import androidx.compose.ui.layout.Placeable.PlacementScope
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.internal.composableLambdaInstance
import com.bellavia.data.network.model.chipotleuhub.IndividualRankingDto
import com.bellavia.data.network.model.chipotleuhub.StreakBottomSheetDto
import com.bellavia.data.network.model.customer.Subscription
import com.bellavia.data.network.model.loyalty.PointsResponse
import com.bellavia.data.network.model.onlineorderingstatus.OnlineOrderingStatusResponse
import com.bellavia.data.network.model.rewardsexchange.RewardsExtras
import com.bellavia.data.network.model.sustainability.SustainabilityHistory
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.FeedbackRatingType
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.fragment.developer.components.ComponentsFragment
import com.bellavia.ordering.ui.fragment.extras.details.extra.ExtraDetailsFragment
import com.bellavia.ordering.ui.fragment.fac.delivery.instructions.DeliveryInstructionsFragment
import com.bellavia.ordering.ui.fragment.feedback.FeedbackConfirmationFragment
import com.bellavia.ordering.ui.fragment.feedback.FeedbackConfirmationViewModel
import com.fullstory.FS
import com.urbanairship.UALog
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonValue
import com.urbanairship.meteredusage.MeteredUsageEventEntity
import java.io.IOException
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.sqlite.SQLiteConnection
import okhttp3.internal.cache.DiskLruCache
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.room.util.getColumnIndexOrThrow
import com.bellavia.NavigationBuilder as NavigationScope

/**
 * Shared single-argument function whose behaviour is selected by [caseIndex];
 * [captured] holds the value the chosen case works with.
 */
class LambdaSwitchFunction(val captured: Any?, val caseIndex: Int) : Function1<Any?, Any?> {

    /**
     * Fixes caseIndex at 13 and captures the command. When invoke later receives that exact
     * instance (compared by reference), its formatted line is marked with " > ".
     */
    constructor(command: TextEditCommand, processor: TextEditProcessor) : this(command, 13)

    /**
     * Every branch reads only its own pair of casts. Which type p1 must have depends wholly on
     * caseIndex, so callers must pair each index with the matching argument type.
     */
    override fun invoke(p1: Any?): Any? {
        val capturedValue = captured
        return when (caseIndex) {
            // Cases 0 and 1 differ only in the DTO type and in the index given to
            // RankingArgumentsLambda (3 versus 4). Each registers that lambda as the argument
            // setup on the navigation scope and returns Unit.
            0 -> {
                p1 as NavigationScope
                capturedValue as IndividualRankingDto
                NavigationArguments.setArguments(p1, RankingArgumentsLambda(capturedValue, 3))
                Unit
            }
            1 -> {
                p1 as NavigationScope
                capturedValue as StreakBottomSheetDto
                NavigationArguments.setArguments(p1, RankingArgumentsLambda(capturedValue, 4))
                Unit
            }
            2 -> {
                p1 as DialogState
                capturedValue as ComponentsFragment
                // The view is inflated with a null parent, so it carries no layout params from a
                // container. The fragment must be attached, because its context feeds the
                // inflater.
                val snackBar = LayoutInflater.from(capturedValue.context).inflate(
                    R.layout.view_detailed_snack_bar,
                    null,
                )
                (snackBar.findViewById<View>(R.id.tv_title) as TextView).setText("Hello World")
                (snackBar.findViewById<View>(R.id.tv_message) as TextView).setText("Does this work")
                // Every argument is copied from p1 unchanged except the one after inputRequest,
                // which receives the inflated snack bar. The dialog therefore keeps its text,
                // buttons and callbacks and gains the custom view.
                val it1 = DialogState(
                    p1.title,
                    p1.message,
                    p1.positiveButton,
                    p1.negativeButton,
                    p1.neutralButton,
                    p1.disclaimerHyperlinks,
                    p1.optionList,
                    p1.subtitle,
                    p1.footer,
                    p1.helperText,
                    p1.inputRequest,
                    snackBar,
                    p1.cancelable,
                    p1.callbacks,
                    p1.fullScreen,
                    p1.progressStatus,
                    p1.iconRes,
                    p1.showDivider,
                    p1.isLoading,
                )
                capturedValue.showDialog(it1)
                Unit
            }
            3 -> {
                // The body stands in ComponentsItems.withItems.
                ComponentsItems.withItems(p1 as ComponentsState, capturedValue as ViewStateModel)
            }
            // Case 4 registers a composable destination for the HowExtrasWork route with no deep
            // links. Its content is ActivityScopedLambda case 1 bound to the captured view model,
            // wrapped by composableLambdaInstance so Compose can track it as a composable lambda.
            4 -> {
                p1 as NavGraphBuilder
                capturedValue as ActivityScopedViewModel
                p1.composable<HowExtrasWork>(
                    deepLinks = emptyList(),
                    content = composableLambdaInstance(
                        -1023229765,
                        true,
                        ActivityScopedLambda(capturedValue, 1),
                    ) as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
                )
                Unit
            }
            5 -> {
                p1 as PointsBalanceState
                capturedValue as PointsResponse
                // A missing balance becomes zero. For example, null gives pointsBalance 0, and 120
                // gives 120.
                p1.copy(pointsBalance = capturedValue.currentPointsBalance ?: 0)
            }
            // Case 6 gathers the pending edits for the contact whose id is p1. With no current
            // identity, or when p1 is not identity.contactId, all four lists come back null.
            // Otherwise the contact's operations are scanned in the order contacts() returns them.
            6 -> {
                p1 as String
                capturedValue as ContactsRepository
                val identity = capturedValue.currentIdentity()
                if (identity == null) {
                    ContactPayload(null, null, null, null)
                } else {
                    val operations = capturedValue.contacts().map { it.operation }

                    if (p1 == identity.contactId) {
                        val tags = ArrayList<Any?>()
                        val attributes = ArrayList<Any?>()
                        val subscriptions = ArrayList<Any?>()
                        val associations = ArrayList<Any?>()
                        var lastNamedUserId: String? = null
                        // The scan stops at the first EndMarker or at a disqualifying identify, so
                        // nothing after it is gathered. The identify test groups as (A && B) || (C
                        // && D). Example with allowAny true and the operations [Lists(tag a),
                        // Identify(u1), Lists(tag b), Identify(u2), Lists(tag c)]: u1 is accepted
                        // because lastNamedUserId is still null, u2 then differs from u1 and
                        // breaks, and tags ends as [a, b]. Operation types that no branch names
                        // are passed over without effect.
                        for (operation in operations) {
                            when (operation) {
                                is EndMarker -> break
                                is IdentifyEvent -> {
                                    // Stop at an identify that switches to a different named user.
                                    if (!identity.allowAny && operation.namedUserId != identity.primaryId ||
                                        lastNamedUserId != null && lastNamedUserId != operation.namedUserId
                                    ) {
                                        break
                                    }
                                    lastNamedUserId = operation.namedUserId
                                }
                                is ListsOperation -> {
                                    // A null list in an operation is skipped. An operation
                                    // carrying only tags therefore leaves attributes and
                                    // subscriptions untouched.
                                    val tagEdits = operation.tags
                                    if (tagEdits != null) {
                                        tags.addAll(tagEdits)
                                    }
                                    val attributeEdits = operation.attributeEdits
                                    if (attributeEdits != null) {
                                        attributes.addAll(attributeEdits)
                                    }
                                    val subscriptionEdits = operation.subscriptionEdits
                                    if (subscriptionEdits != null) {
                                        subscriptions.addAll(subscriptionEdits)
                                    }
                                }
                                is RegisterSms -> associations.add(
                                    Associate(SmsChannelAssociation(PendingSmsChannel(operation.msisdn, operation.options))),
                                )
                                is RegisterEmail -> associations.add(
                                    Associate(EmailChannelAssociation(PendingEmailChannel(operation.address, operation.options))),
                                )
                                is AssociateByIdOperation -> associations.add(AssociateById(operation.id, null))
                                is AssociateChannel -> associations.add(
                                    AssociateChannelRef(operation.channelId, operation.channelType),
                                )
                            }
                        }

                        // In this branch the lists may be empty but are never null. A caller can
                        // thus tell "matching contact, nothing pending" from "different contact or
                        // no identity".
                        ContactPayload(tags, attributes, subscriptions, associations)
                    } else {
                        ContactPayload(null, null, null, null)
                    }
                }
            }
            // Case 7 runs on completion. A non-null cause is offered to eventChannel with trySend,
            // which does not suspend, and its result is not checked. isInitialized lets the scope
            // be closed only if it was already created, so completion never builds it just to
            // close it.
            7 -> {
                p1 as Throwable?
                capturedValue as DataStoreWrapper
                val scopeHolder = capturedValue.lazyScope
                if (p1 != null) {
                    capturedValue.eventChannel.trySend(FailureResult(p1))
                }
                if (scopeHolder.isInitialized()) {
                    (scopeHolder.value as CloseableResource).close()
                }
                Unit
            }
            8 -> {
                p1 as DeliveryFormState
                capturedValue as OnlineOrderingStatusResponse
                // Delivery counts as available only when both flags are true. If either is false,
                // isDeliveryAvailable is false.
                p1.copy(
                    isDeliveryAvailable = capturedValue.isMobileDeliveryOnline && capturedValue.deliveryOnline,
                )
            }
            // Case 9 routes instruction UI events to the fragment's view model. A subtype not
            // handled here throws NoWhenBranchMatchedException.
            9 -> {
                p1 as InstructionsBase
                capturedValue as DeliveryInstructionsFragment
                if (p1 is InstructionsChanged) {
                    val it2 = capturedValue.viewModel
                    val instructions = p1.instructions
                    val sanitized = InputSanitizer.sanitize(instructions)
                    // The limit applies after sanitizing, so characters the sanitizer removes do
                    // not count. Text still over 200 characters, for example 201, is dropped and
                    // the previous value stays.
                    if (sanitized.length <= 200) {
                        it2.instructionsState.set(null, sanitized)
                    }
                } else if (p1 == InstructionsCleared) {
                    val it6 = capturedValue.viewModel
                    // Loading is set before the reset coroutine is launched, so the UI shows
                    // loading while ResetInstructionsTask runs in viewModelScope.
                    it6.loading.setValue(true)
                    it6.viewModelScope.launch(block = ResetInstructionsTask(it6, null, 1))
                } else if (p1 is ButtonStateChanged) {
                    val it8 = capturedValue.viewModel
                    val enabled = p1.enabled
                    it8.buttonEnabledState.set(null, enabled)
                } else {
                    throw NoWhenBranchMatchedException()
                }
                Unit
            }
            // Case 10 turns the saved address state into list rows. Every address, the "-1"
            // placeholder included, becomes a row. Each row reads baseCountry from addressState at
            // the moment the list is built.
            10 -> {
                p1 as AddressListState
                capturedValue as DeliveryAddressViewModel
                val addressState = capturedValue.addressState
                val addressList = p1.savedState
                val addresses = addressList.addresses
                if (addressList.showFooter) {
                    val header = listOf(SectionHeader())
                    // The "-1" entry is a placeholder, not a saved address.
                    val savedAddresses = addresses.filter { address -> address?.id != "-1" }
                    val addressItems = addresses.map { address ->
                        DeliveryViewType(DeliveryAddressWrapper(address, addressState.value.baseCountry))
                    }
                    // Footer selection, traced: an empty list gives header plus empty footer; a
                    // list holding only the placeholder gives header, its row and the empty
                    // footer; five or more real addresses give the maximum footer; one to four
                    // give the add-address footer.
                    if (addresses.isEmpty()) {
                        header + EmptyAddressFooter()
                    } else if (savedAddresses.isEmpty() && !addresses.isEmpty()) {
                        header + addressItems + EmptyAddressFooter()
                    } else if (savedAddresses.size >= 5) {
                        header + addressItems + TextFooterViewType(R.string.max_delivery_address_footer)
                    } else {
                        header + addressItems + TextFooterViewType(R.string.add_delivery_address_footer)
                    }
                } else {
                    // Without the footer, an empty list becomes a single PaymentHeaderItem(4) and
                    // no section header.
                    if (addresses.isEmpty()) {
                        listOf(PaymentHeaderItem(4))
                    } else {
                        val header = listOf(SectionHeader())
                        val addressItems = addresses.map { address ->
                            DeliveryViewType(DeliveryAddressWrapper(address, addressState.value.baseCountry))
                        }
                        header + addressItems
                    }
                }
            }
            11 -> {
                p1 as ItemListState
                capturedValue as StateHolderViewModel
                DeveloperMenuItems.withItems(p1, capturedValue)
            }
            12 -> {
                p1 as IOException
                capturedValue as DiskLruCache
                // Only the cache's flag changes. The exception's details are not read here.
                capturedValue.hasFailed = true
                Unit
            }
            // Case 13 formats one command per line. The prefix is " > " for the captured instance
            // and three spaces otherwise, so the lines align.
            13 -> {
                p1 as TextEditCommand
                capturedValue as TextEditCommand
                val prefix = StringBuilder(if (capturedValue === p1) " > " else "   ")
                // Commit and composing commands show only the text length, never the text itself.
                // For example, committing "abc" with cursor 1 gives
                // "CommitTextCommand(text.length=3, newCursorPosition=1)". An anonymous class has
                // a null simpleName, so the fallback label is used.
                val description = when (p1) {
                    is CommitTextCommand -> "CommitTextCommand(text.length=" + p1.text.text.length +
                        ", newCursorPosition=" + p1.newCursorPosition + ')'
                    is SetComposingTextCommand -> "SetComposingTextCommand(text.length=" + p1.text.text.length +
                        ", newCursorPosition=" + p1.newCursorPosition + ')'
                    is SetComposingRegionCommand -> p1.toString()
                    is TextRange -> p1.toString()
                    is CursorRangeCommand -> p1.toString()
                    is SetSelectionCommand -> p1.toString()
                    is FinishComposingTextCommand -> "FinishComposingTextCommand()"
                    is DeleteAllCommand -> "DeleteAllCommand()"
                    else -> "Unknown EditCommand: " + (p1::class.simpleName ?: "{anonymous EditCommand}")
                }
                prefix.append(description).toString()
            }
            14 -> {
                p1 as ErrorComponentState
                capturedValue as ErrorComponentViewModel
                // The incoming state is ignored and replaced. The four rows each bind the view
                // model with action indices 0 to 3, in the order of the strings listed.
                ErrorComponentState(
                    listOf(
                        ActionRow(R.string.developer_error_order_down, ErrorComponentAction(capturedValue, 0)),
                        ActionRow(R.string.developer_error_no_internet, ErrorComponentAction(capturedValue, 1)),
                        ActionRow(R.string.developer_error_timeout, ErrorComponentAction(capturedValue, 2)),
                        ActionRow(R.string.developer_error_login, ErrorComponentAction(capturedValue, 3)),
                    ).map { ActionRowItem(it) },
                )
            }
            15 -> {
                p1 as SQLiteConnection
                capturedValue as MeteredUsageMigration
                // Case 15 reads every row of the events table into entities. All column indices
                // are resolved before the first step, so a missing column fails at once. The
                // finally block closes the statement whether the read finishes or throws.
                val sQLiteStatement = p1.prepare("SELECT * FROM events")
                try {
                    val int = getColumnIndexOrThrow(sQLiteStatement, "eventId")
                    val int2 = getColumnIndexOrThrow(sQLiteStatement, "entityId")
                    val int3 = getColumnIndexOrThrow(sQLiteStatement, "type")
                    val int4 = getColumnIndexOrThrow(sQLiteStatement, "product")
                    val int5 = getColumnIndexOrThrow(sQLiteStatement, "reportingContext")
                    val int6 = getColumnIndexOrThrow(sQLiteStatement, "timestamp")
                    val int7 = getColumnIndexOrThrow(sQLiteStatement, "contactId")
                    val collection_ = ArrayList<MeteredUsageEventEntity>()
                    while (sQLiteStatement.step()) {
                        val string = sQLiteStatement.getText(int)
                        val notNull = if (sQLiteStatement.isNull(int2)) null else sQLiteStatement.getText(int2)
                        val string1 = sQLiteStatement.getText(int3)
                        // Every row must store this type's value. Any other value aborts the whole
                        // read with IllegalStateException, and no partial list is returned.
                        val type = MeteredUsageType.IN_APP_EXPERIENCE_IMPRESSION
                        if (string1 != type.value) {
                            throw IllegalStateException("Invalid metered usage type")
                        }
                        val string2 = sQLiteStatement.getText(int4)
                        val notNull1 = if (sQLiteStatement.isNull(int5)) null else sQLiteStatement.getText(int5)
                        // A SQL null stays null, while text that fails to parse is logged and
                        // becomes JsonValue.NULL. This keeps an absent context distinct from a
                        // malformed one.
                        val jsonValue = try {
                            if (notNull1 == null) null else JsonValue.parseString(notNull1)
                        } catch (vx: JsonException) {
                            UALog.e(vx, "Unable to parse json value: " + notNull1)
                            JsonValue.NULL
                        }
                        // A null timestamp stays null rather than becoming zero.
                        val valueOf2 = if (sQLiteStatement.isNull(int6)) null else java.lang.Long.valueOf(sQLiteStatement.getLong(int6))
                        val notNull2 = if (sQLiteStatement.isNull(int7)) null else sQLiteStatement.getText(
                            int7,
                        )
                        collection_.add(MeteredUsageEventEntity(string, notNull, type, string2, jsonValue, valueOf2, notNull2))
                    }
                    collection_
                } finally {
                    sQLiteStatement.close()
                }
            }
            16 -> {
                p1 as Unit
                capturedValue as ExtraDetailsFragment
                // The lazy view model is created on first access. Both calls go to that same
                // instance, reload first and then reset.
                val pageViewModel = capturedValue.pageViewModel as Lazy<HomeCartViewModel>
                pageViewModel.value.reloadHomeHub()
                pageViewModel.value.resetHomeHub()
                Unit
            }
            17 -> {
                p1 as LeaderboardConfig
                capturedValue as RewardsExtras
                // A missing group campaign list becomes an empty list, and the state is marked
                // READY in the same copy.
                p1.copy(
                    campaigns = capturedValue.campaigns,
                    groupCampaigns = capturedValue.groupCampaigns ?: emptyList(),
                    loadingState = LoadingState.READY,
                )
            }
            18 -> {
                p1 as FeatureFlagsState
                capturedValue as SwitchItem
                val key = capturedValue.key
                // The new value is the inverse of the switch's current isOn. Example: flags
                // [(a,false),(b,true)] with switch key a and isOn false gives [(a,true),(b,true)].
                // Every entry with a matching key changes, and an absent key leaves the list as it
                // was.
                val isChecked = !capturedValue.isOn
                val entries = p1.flags
                FeatureFlagsState(
                    entries.map { pair -> if (pair.first == key) Pair(key, isChecked) else pair },
                )
            }
            19 -> {
                p1 as Unit
                capturedValue as FeedbackConfirmationFragment
                // requireContext throws IllegalStateException when the fragment is not attached to
                // a context.
                ComposeModifiers.configureWindow(capturedValue.requireContext())
                Unit
            }
            20 -> {
                p1 as FeedbackConfirmationState
                capturedValue as FeedbackConfirmationViewModel
                p1.copy(
                    showFeedbackNotification = capturedValue.preferenceManager.prefs.getBoolean("show_feedback_notifications", true),
                )
            }
            21 -> {
                p1 as FeedbackState
                capturedValue as IssuePill
                // The tapped pill's selection changes (SelectIssuePill).
                SelectIssuePill(capturedValue)(p1)
            }
            // The when is an expression over the enum, so every rating must have a branch. The
            // three middle ratings show the issue list and share one subtitle. HIGHLY_SATISFIED
            // hides the list and uses its own subtitle.
            22 -> {
                p1 as FeedbackState
                capturedValue as FeedbackRatingType
                val intCapturedValue = R.string.feedback_what_was_not_quite_right
                when (capturedValue) {
                    // DEFAULT changes only showIssueList. isRatingSelected, the title, the
                    // subtitle and ratingType keep whatever values p1 already held.
                    FeedbackRatingType.DEFAULT -> p1.copy(showIssueList = false)
                    FeedbackRatingType.HIGHLY_DISSATISFIED -> p1.copy(
                        showIssueList = true,
                        isRatingSelected = true,
                        ratingTitle = StringResourceHolder(R.string.feedback_highly_dissatisfied_text),
                        ratingSubtitle = StringResourceHolder(intCapturedValue),
                        ratingType = capturedValue,
                    )
                    FeedbackRatingType.DISSATISFIED -> p1.copy(
                        showIssueList = true,
                        isRatingSelected = true,
                        ratingTitle = StringResourceHolder(R.string.feedback_dissatisfied_text),
                        ratingSubtitle = StringResourceHolder(intCapturedValue),
                        ratingType = capturedValue,
                    )
                    FeedbackRatingType.NEUTRAL -> p1.copy(
                        showIssueList = true,
                        isRatingSelected = true,
                        ratingTitle = StringResourceHolder(R.string.feedback_neutral),
                        ratingSubtitle = StringResourceHolder(intCapturedValue),
                        ratingType = capturedValue,
                    )
                    FeedbackRatingType.SATISFIED -> p1.copy(
                        showIssueList = true,
                        isRatingSelected = true,
                        ratingTitle = StringResourceHolder(R.string.feedback_satisfied_text),
                        ratingSubtitle = StringResourceHolder(intCapturedValue),
                        ratingType = capturedValue,
                    )
                    FeedbackRatingType.HIGHLY_SATISFIED -> p1.copy(
                        showIssueList = false,
                        isRatingSelected = true,
                        ratingTitle = StringResourceHolder(R.string.feedback_highly_satisfied_text),
                        ratingSubtitle = StringResourceHolder(R.string.feedback_we_are_happy),
                        ratingType = capturedValue,
                    )
                }
            }
            23 -> {
                p1 as FeedbackState
                capturedValue as Subscription
                p1.copy(orderId = capturedValue.subscriptionId)
            }
            24 -> {
                p1 as CorruptionException
                capturedValue as SessionDataHolder
                // Logs the corruption at warning level before the replacement value is built.
                FS.log_w(
                    "FirebaseSessions",
                    "CorruptionException in session data DataStore",
                    p1,
                )
                // The returned SessionData takes its first argument from the data store and has
                // its other two arguments set to null.
                SessionData(capturedValue.dataStore.getData(null), null, null)
            }
            25 -> {
                p1 as PlacementScope
                capturedValue as MeasurableArray
                // Only the first count entries are placed, even if the list is longer. A count of
                // zero places none.
                val list_ = capturedValue.measurables
                val n = capturedValue.count
                for (index in 0 until n) {
                    (list_[index] as Placeable).placeChildren()
                }

                Unit
            }
            26 -> {
                p1 as FontSelection
                capturedValue as FontResolver
                // The selection is resolved with its first field set to null while weight, style,
                // synthesis and cacheKey are kept. The result is the state's value at call time.
                val asState = capturedValue.resolve(
                    FontSelection(
                        null,
                        p1.weight,
                        p1.style,
                        p1.synthesis,
                        p1.cacheKey,
                    ),
                )
                asState.value
            }
            27 -> {
                p1 as FoodprintHistoryState
                capturedValue as FoodprintValue
                // The captured value replaces the state's foodprint unchanged.
                p1.copy(foodprint = capturedValue)
            }
            28 -> {
                p1 as FoodprintHistoryState
                capturedValue as SustainabilityHistory
                // History and READY are set in one copy, so the screen never shows READY without
                // the history.
                p1.copy(loadingState = LoadingState.READY, history = capturedValue)
            }
            else -> {
                // Any index outside 0 to 28 lands here. The action is built and returned, not run.
                p1 as NavBackStackEntry
                capturedValue as NavigationUtils
                NavigationEntryAction(1, capturedValue, p1)
            }
        }
    }
}
