/*
 * Applies one integer, arg, to whichever input the caller passes, with key choosing the body. Keys
 * 0, 2 and 3 return a changed copy of an immutable state object, keys 1 and 4 act on the input and
 * return Unit, and every other key runs a database query and returns a list of WorkSpec rows. Each
 * branch casts its input to one type, so a caller must pair a key with a matching input or the
 * cast throws ClassCastException.
 */
package com.bellavia

import androidx.work.impl.model.WorkSpec
import com.bellavia.domain.enums.CardType
import com.bellavia.domain.model.wallet.Card
import androidx.sqlite.SQLiteConnection as DbConnection
import androidx.sqlite.SQLiteStatement as DbStatement

/**
 * Single-argument callbacks that capture an [Int]: [arg] is the captured value and [key]
 * selects which body runs.
 */
public class CountAction(
    public val arg: Int,
    public val key: Int,
) : Function1<Any?, Any?> {

    /**
     * Fixes key to 1, so instances built this way always run the prefetch-scheduling body; owner
     * is not kept.
     */
    public constructor(owner: PrefetchOwner, arg: Int) : this(arg, 1)

    /**
     * Dispatches on key alone; keys outside 0 to 4, including negatives, fall through to the
     * database branch.
     */
    override fun invoke(o: Any?): Any? = when (key) {
        0 -> {
            // Selects the card at [arg] and records whether it is usable and whether it failed.
            val state = o as PaymentScreenState
            val payment = state.payment
            // The result is cast to a nullable Card, so a missing card leaves isUsable null rather
            // than throwing.
            val nextCard = Lists.getOrNull(arg, payment.cards) as Card?
            val isUsable: Boolean? = if (nextCard != null) {
                when (nextCard.type) {
                    // A gift card with no recorded balance counts as usable; with a balance it
                    // must be strictly positive, so 0.0 gives false and 12.5 gives true.
                    CardType.GIFT_CARD -> {
                        val balance = nextCard.balance
                        balance == null || balance > 0.0
                    }
                    // One-time and credit cards are usable only while not expired; every other
                    // type, including FAILURE, counts as usable here.
                    CardType.ONE_TIME, CardType.CREDIT_CARD -> !nextCard.isCardExpired
                    else -> true
                }
            } else null
            // Only payment is replaced, and the rebuilt payment passes through validated() before
            // it is stored; isSelectedCardFailed is false when nextCard is null, since a null type
            // never equals FAILURE.
            state.copy(
                payment = payment.copy(
                    selectedCard = nextCard,
                    isSelectedCardUsable = Booleans.isTrue(isUsable),
                    isSelectedCardFailed = nextCard?.type == CardType.FAILURE,
                ).validated()
            )
        }
        1 -> {
            // Schedules the requested number of items (2 when unset) starting at [arg].
            val fn = o as PrefetchScope
            // The current snapshot may be null; it and its read observer are passed, together with
            // the result of makeCurrentUnobserved, to restoreUnobserved before requestedCount is
            // read.
            val snapshot = StateSnapshots.current()
            val observer = snapshot?.readObserver()
            StateSnapshots.restoreUnobserved(snapshot, StateSnapshots.makeCurrentUnobserved(snapshot), observer)
            val requested = fn.requestedCount
            // A requestedCount of -1 stands for unset and becomes 2. With arg 10, -1 schedules 10
            // and 11, 3 schedules 10, 11 and 12, and 0 schedules nothing.
            val count = if (requested != -1) requested else 2
            for (n in 0 until count) fn.schedule(arg + n)
            Unit
        }
        2 -> {
            // Clamps [arg] to the last entry index (at least 0).
            val group = o as IndexedState
            var lastIndex = Indices.lastIndexOf(group.entries())
            // A negative last index is raised to 0, so selectedIndex then becomes 0 whenever arg
            // is positive.
            if (lastIndex < 0) lastIndex = 0
            // Only the upper end is clamped: with three entries lastIndex is 2, so arg 5 gives 2,
            // arg 1 gives 1, and arg -1 stays -1.
            group.copy(selectedIndex = if (arg > lastIndex) lastIndex else arg)
        }
        3 -> {
            // Only currentDate changes; every other field is copied as it is.
            val state = o as DateState
            state.copy(
                currentDate = arg,
            )
        }
        4 -> {
            val navigator = o as NavigateOptions
            // arg is wrapped in a PopUpSpec and applied to the options in place; the branch yields
            // Unit.
            NavigateOptionsSupport.applyPopUp(navigator, PopUpSpec(arg, 1))
            Unit
        }
        else -> {
            // Enqueued work not yet scheduled, limited to [arg] minus the work already scheduled.
            val connection = o as DbConnection
            val arrayList = mutableListOf<WorkSpec>()
            // The LIMIT subquery counts rows already scheduled (schedule_requested_at not -1) that
            // have no content URI triggers and a state outside 2, 3 and 5, subtracts that count
            // from arg and floors the result at 0. With arg 20 and 15 such rows the limit is 5;
            // with 25 rows it is 0 and the list comes back empty. Rows arrive in ascending
            // last_enqueue_time.
            val d: DbStatement = connection.prepare(
                "SELECT * FROM workspec WHERE state=0 AND schedule_requested_at=-1 ORDER BY last_enqueue_time LIMIT (SELECT MAX(?-COUNT(*), 0) FROM workspec WHERE schedule_requested_at<>-1 AND LENGTH(content_uri_triggers)=0 AND state NOT IN (2, 3, 5))"
            )
            // The finally block closes the statement even when binding, a column lookup or a row
            // conversion throws.
            try {
                // Binds the single placeholder, at index 1, to arg as a Long.
                d.bindLong(1, arg.toLong())
                // Every column index is resolved by name once before stepping, so the loop reads
                // each row by position.
                val columnIndexOrThrow = WorkDbConverters.columnIndexOrThrow(d, "id")
                val columnIndexOrThrow2 = WorkDbConverters.columnIndexOrThrow(d, "state")
                val columnIndexOrThrow3 = WorkDbConverters.columnIndexOrThrow(d, "worker_class_name")
                val columnIndexOrThrow4 = WorkDbConverters.columnIndexOrThrow(d, "input_merger_class_name")
                val columnIndexOrThrow5 = WorkDbConverters.columnIndexOrThrow(d, "input")
                val columnIndexOrThrow6 = WorkDbConverters.columnIndexOrThrow(d, "output")
                val columnIndexOrThrow7 = WorkDbConverters.columnIndexOrThrow(d, "initial_delay")
                val columnIndexOrThrow8 = WorkDbConverters.columnIndexOrThrow(d, "interval_duration")
                val columnIndexOrThrow9 = WorkDbConverters.columnIndexOrThrow(d, "flex_duration")
                val columnIndexOrThrow10 = WorkDbConverters.columnIndexOrThrow(d, "run_attempt_count")
                val columnIndexOrThrow11 = WorkDbConverters.columnIndexOrThrow(d, "backoff_policy")
                val columnIndexOrThrow12 = WorkDbConverters.columnIndexOrThrow(d, "backoff_delay_duration")
                val getColumnIndexOrThrow13 = WorkDbConverters.columnIndexOrThrow(d, "last_enqueue_time")
                val columnIndexOrThrow14 = WorkDbConverters.columnIndexOrThrow(d, "minimum_retention_duration")
                val getColumnIndexOrThrow15 = WorkDbConverters.columnIndexOrThrow(d, "schedule_requested_at")
                val columnIndexOrThrow16 = WorkDbConverters.columnIndexOrThrow(d, "run_in_foreground")
                val columnIndexOrThrow17 = WorkDbConverters.columnIndexOrThrow(d, "out_of_quota_policy")
                val columnIndexOrThrow18 = WorkDbConverters.columnIndexOrThrow(d, "period_count")
                val columnIndexOrThrow19 = WorkDbConverters.columnIndexOrThrow(d, "generation")
                val columnIndexOrThrow20 = WorkDbConverters.columnIndexOrThrow(d, "next_schedule_time_override")
                val columnIndexOrThrow21 = WorkDbConverters.columnIndexOrThrow(d, "next_schedule_time_override_generation")
                val columnIndexOrThrow22 = WorkDbConverters.columnIndexOrThrow(d, "stop_reason")
                val columnIndexOrThrow23 = WorkDbConverters.columnIndexOrThrow(d, "trace_tag")
                val columnIndexOrThrow24 = WorkDbConverters.columnIndexOrThrow(d, "backoff_on_system_interruptions")
                val columnIndexOrThrow25 = WorkDbConverters.columnIndexOrThrow(d, "required_network_type")
                val columnIndexOrThrow26 = WorkDbConverters.columnIndexOrThrow(d, "required_network_request")
                val columnIndexOrThrow27 = WorkDbConverters.columnIndexOrThrow(d, "requires_charging")
                val columnIndexOrThrow28 = WorkDbConverters.columnIndexOrThrow(d, "requires_device_idle")
                val columnIndexOrThrow29 = WorkDbConverters.columnIndexOrThrow(d, "requires_battery_not_low")
                val columnIndexOrThrow30 = WorkDbConverters.columnIndexOrThrow(d, "requires_storage_not_low")
                val columnIndexOrThrow31 = WorkDbConverters.columnIndexOrThrow(d, "trigger_content_update_delay")
                val columnIndexOrThrow32 = WorkDbConverters.columnIndexOrThrow(d, "trigger_max_content_delay")
                val columnIndexOrThrow33 = WorkDbConverters.columnIndexOrThrow(d, "content_uri_triggers")
                // step moves to the next row and returns false after the last one, which ends the
                // loop.
                while (d.step()) {
                    val text = d.getText(columnIndexOrThrow)
                    // Integer columns come back as Long and are narrowed with toInt where WorkSpec
                    // takes an Int; state, backoff policy, out-of-quota policy and network type
                    // are then mapped by WorkDbConverters.
                    val workState = WorkDbConverters.toWorkState(d.getLong(columnIndexOrThrow2).toInt())
                    val text2 = d.getText(columnIndexOrThrow3)
                    val text3 = d.getText(columnIndexOrThrow4)
                    val inputBlob = d.getBlob(columnIndexOrThrow5)
                    val emptyData = WorkData.EMPTY
                    // The input and output blobs are decoded by WorkDataCodec into the values
                    // WorkSpec stores.
                    val b = WorkDataCodec.fromBytes(inputBlob)
                    val b2 = WorkDataCodec.fromBytes(d.getBlob(columnIndexOrThrow6))
                    val columnIndexOrThrow34 = d.getLong(columnIndexOrThrow7)
                    val columnIndexOrThrow35 = d.getLong(columnIndexOrThrow8)
                    val columnIndexOrThrow36 = d.getLong(columnIndexOrThrow9)
                    val columnIndexOrThrow37 = d.getLong(columnIndexOrThrow10).toInt()
                    val columnIndexOrThrow38 = WorkDbConverters.toBackoffPolicy(d.getLong(columnIndexOrThrow11).toInt())
                    val getBlob2 = d.getLong(columnIndexOrThrow12)
                    val getBlob3 = d.getLong(getColumnIndexOrThrow13)
                    val getBlob4 = d.getLong(columnIndexOrThrow14)
                    val getBlob5 = d.getLong(getColumnIndexOrThrow15)
                    // Flag columns are stored as integers, and any nonzero value reads as true.
                    val getBlob6 = d.getLong(columnIndexOrThrow16).toInt() != 0
                    val columnIndexOrThrow39 = WorkDbConverters.toOutOfQuotaPolicy(d.getLong(columnIndexOrThrow17).toInt())
                    val columnIndexOrThrow40 = d.getLong(columnIndexOrThrow18).toInt()
                    val getBlob7 = d.getLong(columnIndexOrThrow19).toInt()
                    val getBlob8 = d.getLong(columnIndexOrThrow20)
                    val getBlob9 = d.getLong(columnIndexOrThrow21).toInt()
                    val columnIndexOrThrow41 = d.getLong(columnIndexOrThrow22).toInt()
                    // trace_tag may be NULL and is then kept as null rather than read as text.
                    val text4 = if (d.isNull(columnIndexOrThrow23)) null else d.getText(columnIndexOrThrow23)
                    val number: Int? = if (d.isNull(columnIndexOrThrow24)) null else d.getLong(columnIndexOrThrow24).toInt()
                    // backoff_on_system_interruptions has three outcomes: NULL gives null, 0 gives
                    // false and any other value gives true.
                    val valueOf = if (number != null) number != 0 else null
                    val toNetworkType = WorkDbConverters.toNetworkType(d.getLong(columnIndexOrThrow25).toInt())
                    val requestCompat = WorkDbConverters.toNetworkRequest(d.getBlob(columnIndexOrThrow26))
                    val z2 = d.getLong(columnIndexOrThrow27).toInt() != 0
                    val z3 = d.getLong(columnIndexOrThrow28).toInt() != 0
                    val z4 = d.getLong(columnIndexOrThrow29).toInt() != 0
                    val z5 = d.getLong(columnIndexOrThrow30).toInt() != 0
                    val getBlob10 = d.getLong(columnIndexOrThrow31)
                    val getBlob11 = d.getLong(columnIndexOrThrow32)
                    val uriTriggers = WorkDbConverters.toUriTriggers(d.getBlob(columnIndexOrThrow33))
                    // The constraint columns are gathered into one WorkConstraints, which WorkSpec
                    // takes as its tenth argument.
                    val constraints4 = WorkConstraints(
                        requestCompat,
                        toNetworkType,
                        z2,
                        z3,
                        z4,
                        z5,
                        getBlob10,
                        getBlob11,
                        uriTriggers
                    )
                    // Arguments are positional, so their order must match the WorkSpec
                    // constructor; swapping two Long values such as initial_delay and
                    // interval_duration would still compile.
                    arrayList.add(
                        WorkSpec(
                            text,
                            workState,
                            text2,
                            text3,
                            b,
                            b2,
                            columnIndexOrThrow34,
                            columnIndexOrThrow35,
                            columnIndexOrThrow36,
                            constraints4,
                            columnIndexOrThrow37,
                            columnIndexOrThrow38,
                            getBlob2,
                            getBlob3,
                            getBlob4,
                            getBlob5,
                            getBlob6,
                            columnIndexOrThrow39,
                            columnIndexOrThrow40,
                            getBlob7,
                            getBlob8,
                            getBlob9,
                            columnIndexOrThrow41,
                            text4,
                            valueOf
                        )
                    )
                }
            } finally {
                d.close()
            }
            // The list keeps the query's row order and is empty when the limit is 0 or no row
            // matches.
            arrayList
        }
    }
}
