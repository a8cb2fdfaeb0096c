/*
 * Serves as one function object for many small call sites: it adds placeholder items to lazy
 * lists, sets accessibility content descriptions, maps strings and menu options, returns idle or
 * refreshing copies of RewardsExchangeState2, formats map entries, routes Airship deep links and
 * rebuilds a pager state from a saved list. Each branch casts its argument to the type it expects,
 * so an argument of the wrong type raises ClassCastException. Most branches return Unit, and the
 * rest return the derived value.
 */
@file:OptIn(KoinInternalApi::class)
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsScope
import androidx.compose.ui.Modifier as ArgsUtil

import androidx.compose.runtime.internal.composableLambdaInstance
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffers
import com.urbanairship.Airship
import com.urbanairship.UALog
import com.urbanairship.actions.DeepLinkAction
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.pager.DefaultPagerState as IndexOffsetState
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import org.koin.core.annotation.KoinInternalApi
import com.bellavia.beanDefinition as SingleDefinitionBuilder
import org.koin.core.definition.Kind as ScopeKind
import org.koin.core.module.Module
import com.bellavia.KoinQualifiers as CoroutineContext2
import androidx.datastore.core.DataStore as ConfigStore2

// Several small lambda bodies share this class; `kind` selects the body that runs.
class ComposeActionLambda(val kind: Int) : (Any?) -> Any? {

    /**
     * Any kind outside 0 to 28 falls to the last branch, so an unknown kind is treated as a saved
     * pager list rather than rejected. Kinds 0, 3, 5, 6, 14 and 24 ignore their argument and
     * return Unit.
     */
    override fun invoke(o: Any?): Any? = when (kind) {
        0 -> Unit
        1 -> {
            val scope = o as LazyListScope
            // Adds one lazy-list item keyed "Extras Empty State", and keys must be unique within
            // the list. Its content is built from MenuSectionContent, which gets a kind 0 instance
            // as an action that does nothing.
            scope.item(key = "Extras Empty State", content = composableLambdaInstance(1403208259, true, MenuSectionContent(ArgsUtil, ComposeActionLambda(0) as (Any?) -> Unit, 1)) as @Composable LazyItemScope.() -> Unit)
            Unit
        }
        2 -> {
            val scope = o as LazyListScope
            // Follows the same pattern as kind 1 with a different key, so the empty and loading
            // placeholders stay distinct items.
            scope.item(key = "Extras Loading State", content = composableLambdaInstance(492929569, true, ExtrasCardContent(ArgsUtil, 3)) as @Composable LazyItemScope.() -> Unit)
            Unit
        }
        3 -> Unit
        // Only checks that the argument is an Int. Any other type throws, and the value itself is
        // discarded.
        4 -> { (o as Int) ; Unit }
        5 -> Unit
        6 -> Unit
        7 -> {
            val semantics = o as SemanticsScope
            semantics.contentDescription = "Rewards Offer Header"
            Unit
        }
        8 -> {
            val semantics = o as SemanticsScope
            // Kinds 8 and 9 write the same description, as do kinds 10 and 11. This text is what
            // screen readers announce for the element.
            semantics.contentDescription = "Rewards Extra Header"
            Unit
        }
        9 -> {
            val semantics = o as SemanticsScope
            semantics.contentDescription = "Rewards Extra Header"
            Unit
        }
        10 -> {
            val semantics = o as SemanticsScope
            semantics.contentDescription = "Rewards Tab Challenge Image"
            Unit
        }
        11 -> {
            val semantics = o as SemanticsScope
            semantics.contentDescription = "Rewards Tab Challenge Image"
            Unit
        }
        // Kinds 12 and 13 behave the same way: the cast fails on a non-String before
        // StringMapper.map is called.
        12 -> { (o as String) ; StringMapper.map(o) }
        13 -> { (o as String) ; StringMapper.map(o) }
        14 -> Unit
        15 -> { (o as RewardsExchangeOffers) ; o.id }
        // Kinds 16 and 17 give the same result, with globalState set to IdleStatus.
        16 -> { (o as RewardsExchangeState2) ; o.copy(globalState = IdleStatus) }
        17 -> (o as RewardsExchangeState2).copy(globalState = IdleStatus)
        // Kinds 18 and 19 set and clear isRefreshing.
        18 -> (o as RewardsExchangeState2).copy(isRefreshing = true)
        19 -> (o as RewardsExchangeState2).copy(isRefreshing = false)
        20 -> {
            val semantics = o as SemanticsScope
            semantics.contentDescription = "Instructions Header"
            Unit
        }
        21 -> {
            val semantics = o as SemanticsScope
            semantics.contentDescription = "Text field delivery instructions"
            Unit
        }
        22 -> { (o as MenuItemOption) ; o.label }
        23 -> { (o as MenuItemOption) ; o.key }
        24 -> Unit
        // Yields the coroutine context element itself when it is a ConfigStore, and null
        // otherwise.
        25 -> { (o as CoroutineContext.Element) ; o as? ConfigStore }
        26 -> {
            val entry = o as Map.Entry<*, *>
            val key = entry.key as String
            var value = entry.value
            val sb = StringUtils.newBuilder(key, " : ")
            // Arrays are replaced by their contentToString text, because an array's own toString
            // prints only its type and identity. For example, the value arrayOf(1, 2) is appended
            // as [1, 2].
            if (value is Array<*>) {
                value = value.contentToString()
            }
            sb.append(value).toString()
        }
        27 -> DataModuleBody().invoke(o)
        28 -> {
            val s = o as String
            DeepLinkAction.c_2
            val airship = Airship.k()
            val application = airship.a
            val uri = Uri.parse(s)
            // Only uairship:// links are taken here; the result tells whether the scheme matched.
            val handled = if (uri.scheme == "uairship") {
                val encodedAuthority = uri.encodedAuthority
                run {
                    if (encodedAuthority != null) {
                        val hashCode = encodedAuthority.hashCode()
                        // The hash comparisons only pre-select a branch. Each one still confirms
                        // with a full string equality, so a hash collision cannot start the wrong
                        // action.
                        if (hashCode != 1231505537) {
                            if (hashCode == 1842542915 && encodedAuthority == "app_store") {
                                // Opens the store page from the application context, then returns
                                // from run so that no warning is logged.
                                async.createAppStoreIntent(application, airship.f().f(), airship.a()).addFlags(268435456).also { application.startActivity(it) }
                                return@run
                            }
                        } else if (encodedAuthority == "app_settings") {
                            // Builds a package: URI for this app so the system settings screen
                            // opens on this application's details.
                            val uri1 = Uri.fromParts("package", application.packageName, null)
                            Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri1)
                                .addFlags(268435456).also { application.startActivity(it) }
                            return@run
                        }
                    }
                    val handlers = airship.m.value as Iterable<*>
                    for (handler in handlers) {
                        (handler as DeepLinkHandler).javaClass
                    }
                    // Reached for any authority other than the two handled above, and logs the raw
                    // link.
                    UALog.w("Airship deep link not handled: %s", s)
                }
                // Links that only produced the warning also return true here. Any other scheme
                // returns false below.
                true
            } else false
            handled
        }
        else -> {
            // Rebuilds the state from its saved list form.
            val list = o as List<*>
            val companion = IndexOffsetState.Companion
            // Element 0 is read as an Int and element 1 as a Float, and element 2 is not read
            // here. The whole list goes to AlertAction, so a shorter list or other element types
            // throw.
            val intValue = list[0] as Int
            val floatValue = list[1] as Float
            val countProvider = AlertAction(list, 3)
            IndexOffsetState(intValue, floatValue, countProvider)
        }
    }
}
