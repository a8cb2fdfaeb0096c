/*
 * Builds one of many unrelated values on demand, chosen by the integer kind fixed at construction.
 * The values include formatters, navigation directions, adapters, SDK handles, reflected SQLite
 * methods and a feature-flag client configuration. Each invoke runs the matching branch again, so
 * branches that call a constructor return a new instance every time. No state is kept between
 * calls apart from kind. Kind 16 relies on a method already held by SqliteCompat.
 */
package com.bellavia

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab
import com.urbanairship.Airship
import java.lang.reflect.Method
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.random.Random

class ObjectFactory(val kind: Int) : Function0<Any?> {

    /**
     * This constructor ignores its argument and always selects kind 21, the feature-flag
     * configuration.
     */
    constructor(source: ClientConfigModule) : this(21)

    override fun invoke(): Any? {
        // Kinds 1, 18, 19, 20 and 27 all return Unit. Kind 28 and every kind outside 0 to 28
        // return the same MENU tab directions.
        when (this.kind) {
            0 -> {
                // The two-decimal format is built by DecimalFormatFactory.
                return DecimalFormatFactory(0).invoke()
            }
            1 -> {
                return Unit
            }
            2 -> {
                return true
            }
            3 -> {
                return DefaultValueObject
            }
            4 -> {
                return IntHolder(0)
            }
            5 -> {
                // Kinds 5 and 11 to 13 return whatever the Airship accessors give and do not
                // create it here.
                return Airship.k().permissionsManager
            }
            6 -> {
                return ItemAdapter(null, 3)
            }
            7 -> {
                return ToolbarTypeDirections(ToolbarType.TRANSPARENT_UP)
            }
            8 -> {
                return ActionOnlyDirections(com.bellavia.ordering.R.id.action_to_extras_about_dialog)
            }
            9 -> {
                // Picks a random number from 1 to 67 inclusive, say 12, then reads the static int
                // field favorite_name_12 from FavoriteNameIds. If that field is missing, getField
                // throws, because nothing here catches it.
                val range = IntRange(1, 67)
                val i = range.random()
                // resolves the string resource id by its field name
                val resId = FavoriteNameIds::class.java.getField("favorite_name_$i").getInt(null)
                return StringResourceHolder(resId, null, null, 30)
            }
            10 -> {
                return EmptyValueObject
            }
            11 -> {
                return Airship.c()
            }
            12 -> {
                return Airship.f()
            }
            13 -> {
                return Airship.d()
            }
            14 -> {
                return ActionToAddPayment(true, false, ToolbarType.CLOSE)
            }
            15 -> {
                // Looks up getThreadSession on SQLiteDatabase and makes it accessible. Any
                // Throwable, including a missing method, leaves method null, so callers must
                // handle a null result.
                var method: Method? = null
                try {
                    val declaredMethod = SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession")
                    declaredMethod.isAccessible = true
                    method = declaredMethod
                } catch (e: Throwable) {
                    // reflection failure yields null
                }
                return method
            }
            16 -> {
                var method: Method? = null
                try {
                    // Returns null if the SqliteCompat method is null, has no return type, or that
                    // type lacks a beginTransaction(int, SQLiteTransactionListener, int,
                    // CancellationSignal) method. The NoSuchMethodException is caught below.
                    val value = SqliteCompat.getThreadSessionMethod.value
                    if (value != null) {
                        val returnType = value.returnType
                        if (returnType != null) {
                            method = returnType.getDeclaredMethod(
                                "beginTransaction",
                                Int::class.javaPrimitiveType,
                                SQLiteTransactionListener::class.java,
                                Int::class.javaPrimitiveType,
                                CancellationSignal::class.java
                            )
                        }
                    }
                } catch (e: Throwable) {
                    // reflection failure yields null
                }
                return method
            }
            17 -> {
                return PopUpToDirections(com.bellavia.ordering.R.id.topLevelHomeFragment, true)
            }
            18 -> {
                return Unit
            }
            19 -> {
                return Unit
            }
            20 -> {
                return Unit
            }
            21 -> {
                val filters = ArrayList<FlagSetFilter>()
                val validFilters = ArrayList<FlagSetFilter>()
                for (filter in filters) {
                    val names = filter.values
                    val type = filter.type
                    val validNames = ArrayList<String?>()
                    for (name in names) {
                        // Rejects a name that is null, blank after trimming, or has leading or
                        // trailing spaces. For example, " promo" trims to "promo", the lengths 6
                        // and 5 differ, so it is logged and skipped rather than trimmed.
                        val error = when {
                            name == null -> FlagNameError(
                                "you passed a null feature flag name, flag name must be a non-empty string",
                                200, false
                            )
                            name.trim().isEmpty() -> FlagNameError(
                                "you passed an empty feature flag name, flag name must be a non-empty string",
                                200, false
                            )
                            name.trim().length != name.length -> FlagNameError(
                                "feature flag name '$name' has extra whitespace, trimming",
                                100, true
                            )
                            else -> null
                        }
                        if (error != null) {
                            SdkLogger.warn("Warning: Malformed $type value. Filter ignored: $name")
                            continue
                        }
                        validNames.add(name)
                    }
                    // Keeps a filter only if at least one name passed, and rebuilds it with just
                    // those names.
                    if (validNames.size > 0) {
                        validFilters.add(FlagSetFilter(type, validNames))
                    }
                }
                val syncFilters = SyncFilters(validFilters)
                val mode = ImpressionsStrategy.OPTIMIZED
                val dedupeInterval = FlagClientConfig.defaultDedupeInterval
                val extra = ConfigExtra(20)
                SdkLogger.instance().level = -100
                val consent = ConsentStatus.DECLINED
                SdkLogger.info("User consent has been set to $consent")
                SdkLogger.instance().level = -100
                // Compares the constant 3600000 with the min and max bounds and only logs a
                // warning. The default dedupeInterval read above is passed on either way.
                if (3600000L < FlagClientConfig.minDedupeInterval || 3600000L > FlagClientConfig.maxDedupeInterval) {
                    SdkLogger.warn("Time interval for impressions dedupe is out of bounds. Setting to default value.")
                }
                // The fourth argument is true about one time in a thousand. Math.random() is in
                // [0,1), and after scaling by 1.001 the value is at most 0.001 only when the draw
                // is below roughly 0.000999.
                return FlagClientConfig(
                    null,
                    syncFilters,
                    mode,
                    Math.random() * 1001.0 / 1000.0 <= 0.001,
                    consent,
                    dedupeInterval,
                    extra
                )
            }
            22 -> {
                return ItemAdapter(null, 7)
            }
            23 -> {
                return CursorUtils.primaryDirections()
            }
            24 -> {
                return CursorUtils.secondaryDirections()
            }
            25 -> {
                return ToolbarTypeArgs(ToolbarType.NONE)
            }
            26 -> {
                return 1
            }
            27 -> {
                return Unit
            }
            28 -> {
                return CursorUtils.forTab(BottomNavTab.MENU, null, 55)
            }
            else -> {
                return CursorUtils.forTab(BottomNavTab.MENU, null, 55)
            }
        }
    }
}
