package com.bellavia

import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsReceiver
import kotlinx.coroutines.CoroutineScope as CoroutineScope2
import android.content.Context
import android.webkit.WebView
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.semantics.SemanticsActions
import com.bellavia.ordering.ui.fragment.orderhistory.OrderHistoryState
import com.bellavia.ordering.ui.fragment.scanfab.ScanFabMainFragment

/**
 * Each case reads target, argument and flag with its own types, so a constructor must store them
 * in the order and with the types the selected case casts them to.
 */
class MultiCaseLambda3 : Function1<Any?, Any?> {
    constructor(entry: NavEntry, entries: List<*>, flag: Boolean) : this(0, entry, entries, flag)
    /**
     * Note the swap: the status goes into target and the favorites list into argument, the reverse
     * of the parameter order.
     */
    constructor(flag: Boolean, favorites: List<*>, status: ErrorType2) : this(2, status, favorites, flag)
    constructor(flag: Boolean, function: Function1<*, *>, fragment: ScanFabMainFragment) : this(5, function, fragment, flag)

    // Selects which of the merged lambda bodies runs.
    val caseId: Int

    val flag: Boolean

    val target: Any?

    val argument: Any?

    constructor(caseId: Int, target: Any?, argument: Any?, flag: Boolean) {
        this.caseId = caseId
        this.flag = flag
        this.target = target
        this.argument = argument
    }

    /**
     * Any caseId other than 0 to 4 falls through to the toolbar case, so an unknown id fails on
     * the ToolbarConfig cast rather than being rejected.
     */
    override operator fun invoke(p: Any?): Any? {
        when (caseId) {
            0 -> {
                // Case 0 ignores its parameter entirely; everything comes from the stored fields.
                return observeLifecycle()
            }
            1 -> {
                return describeItem(p as ContentItem)
            }
            2 -> {
                return updateFavorites(p as OrderHistoryState)
            }
            3 -> {
                return addPageActions(p as SemanticsReceiver)
            }
            4 -> {
                return postUserInfo(p as WebView)
            }
            else -> {
                return buildToolbar(p as ToolbarConfig)
            }
        }
    }

    private fun observeLifecycle(): Any? {
        val entry = target as NavEntry
        val entries = argument as List<*>
        val observer = LifecycleRegistration(entry, entries, flag)
        (entry.impl.lifecycle as ObserverRegistry).addObserver(observer)
        // The returned callback holds the same observer instance, so disposing it can detach
        // exactly what was added here.
        return DisposeCallback(3, entry, observer)
    }

    private fun describeItem(contentItem: ContentItem): String {
        val currency = target as CurrencySettings
        val context = argument as Context
        // When flag is false the price is forced to zero, which hides every price text below.
        val price = if (flag) contentItem.price else 0.0
        var label = contentItem.name
        val quantity = contentItem.quantity
        val detail = contentItem.detail ?: ""
        var suffix = ""
        if (detail.length > 0) {
            // With a detail present, quantity is never shown; e.g. price 2.5 with detail "large"
            // gives "name (<price>, large)".
            suffix = if (price > 0.0) "${PriceFormat.format(price, currency)}, $detail" else detail
        } else if (price > 0.0) {
            suffix = if (quantity > 1) {
                "$quantity, ${PriceFormat.format(price, currency)}"
            } else {
                PriceFormat.format(price, currency)
            }
        } else if (quantity > 1) {
            suffix = quantity.toString()
        }
        if (suffix.length > 0) {
            label = "$label ($suffix)"
        }
        val category = contentItem.category
        // The category label is prepended after the suffix is added, giving "<category> name
        // (suffix)".
        if (category != null) {
            label = "${context.getString(CategoryLabels.labelRes(category))} $label"
        }
        return label
    }

    private fun updateFavorites(state: OrderHistoryState): Any? {
        @Suppress("UNCHECKED_CAST")
        val favorites = argument as List<Nothing>
        val status = target as ErrorType2
        // The flag and the list are applied before the status, so withFavoritesStatus sees the
        // updated copy.
        return state.copy(favoritesLoaded = flag)
            .copy(favorites = favorites)
            .withFavoritesStatus(status)
    }

    private fun addPageActions(receiver: SemanticsReceiver): Any? {
        val pager = target as PagerController
        val scope = argument as CoroutineScope2
        // Flag true registers vertical page actions, false horizontal ones; action indices 0 to 3
        // map to up, down, left, right.
        if (flag) {
            val pageUp = PageScrollAction(pager, scope, 0)
            receiver.set(SemanticsActions.PageUp, LabeledAction(null, pageUp))
            val pageDown = PageScrollAction(pager, scope, 1)
            receiver.set(SemanticsActions.PageDown, LabeledAction(null, pageDown))
        } else {
            val pageLeft = PageScrollAction(pager, scope, 2)
            receiver.set(SemanticsActions.PageLeft, LabeledAction(null, pageLeft))
            val pageRight = PageScrollAction(pager, scope, 3)
            receiver.set(SemanticsActions.PageRight, LabeledAction(null, pageRight))
        }
        return Unit
    }

    private fun postUserInfo(webView: WebView): Any? {
        val info = target as PersonalInfo?
        val actionType = argument as String?
        if (flag && info != null) {
            val orderId = info.orderId
            // The orderId key is left out entirely when the value is null, rather than sent as a
            // string.
            val orderIdPart = if (orderId != null) ", orderId: \"${jsString(orderId)}\"" else ""
            val actionData = "firstName: \"${jsString(info.firstName)}\", lastName: \"${jsString(info.lastName)}\", " +
                "phone: \"${jsString(info.phone)}\", email: \"${jsString(info.email)}\", " +
                "channel: \"${jsString(info.channel)}\", isGuestUser: \"${info.isGuestUser}\", " +
                "isLoyaltyMember: \"${info.isLoyaltyMember}\", sessionHash: \"${jsString(info.sessionHash)}\"" +
                orderIdPart
            // Every string value is passed through jsString because it is spliced into a script
            // inside double quotes.
            webView.evaluateJavascript(
                "window.postMessage({ actionType: \"${jsString(actionType)}\", actionData: { $actionData } }, '*');",
                null
            )
        }
        return Unit
    }

    // Escapes a value for use inside a double-quoted JavaScript string.
    private fun jsString(value: String?): String {
        // A null value becomes the text "null". Backslashes are escaped first so the backslashes
        // added for quotes and newlines are not doubled.
        return value.toString()
            .replace("\\", "\\\\")
            .replace("\"", "\\\"")
            .replace("\n", "\\n")
            .replace("\r", "\\r")
    }

    private fun buildToolbar(toolbar: ToolbarConfig): Any? {
        val function = target as Function1<*, *>
        val fragment = argument as ScanFabMainFragment
        toolbar.content = ToolbarSlots.slotOf(
            composableLambdaInstance(-555011036, true, ScanToolbarContent(flag, function, fragment))
        )
        return Unit
    }
}
