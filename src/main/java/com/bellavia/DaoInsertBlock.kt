/*
 * Bundles many unrelated one-argument callbacks into a single Function1, and the Int kind picks
 * which branch of invoke runs. Each branch casts first, second and the call argument to the types
 * it expects, then does its work. The branches cover Room inserts and raw SQL on a
 * SQLiteConnection, font matching backed by a typeface cache, and Compose drawing, layout,
 * semantics and lazy-list building. They also cover view-model state updates, a WebView set-up, a
 * file-name watch that feeds a channel, and navigation options. The block holds only its three
 * final fields, so it can be invoked repeatedly with different arguments.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import androidx.compose.ui.layout.Placeable.PlacementScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsReceiver
import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Typeface
import android.view.ViewGroup
import android.webkit.WebView
import androidx.collection.LruCache
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import com.bellavia.core.logevent.LogEvent
import com.bellavia.data.database.entity.ExtrasEntity
import com.bellavia.data.database.entity.FulfilmentEntity
import com.bellavia.data.database.entity.HomeScreenBackgroundEntity
import com.bellavia.data.database.entity.LoyaltyPointsEntity
import com.bellavia.data.network.model.menu.VariationMenuItem
import com.bellavia.data.network.model.menu.metadata.Metadata
import com.bellavia.data.network.model.rewardsexchange.Achievement
import com.bellavia.data.network.model.rewardsexchange.RewardsExtra
import com.bellavia.ordering.ui.activity.ketch.Identity
import com.bellavia.ordering.ui.activity.ketch.KetchFragment
import com.bellavia.ordering.ui.activity.ketch.KetchWebView
import com.bellavia.ordering.ui.fragment.home.HomeFragment
import com.bellavia.ordering.ui.fragment.leaderboards.landing.LeaderboardLandingPageFragment
import com.fullstory.FS
import com.urbanairship.analytics.data.EventEntity
import java.io.File
import java.net.URLEncoder
import java.text.ParseException
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.coroutines.EmptyCoroutineContext
import androidx.lifecycle.viewModelScope
import androidx.sqlite.SQLiteConnection as SqlConnection
import androidx.room.util.performBlocking
import androidx.compose.ui.graphics.Color as ColorValue
import androidx.compose.ui.graphics.GraphicsLayerScope as LayerScope

/**
 * Shared one-argument block; [kind] selects which behaviour [invoke] runs on [first] and [second].
 */
class DaoInsertBlock(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Function1<Any?, Any?> {

    /**
     * Secondary constructor for callers that hold a list. The list goes into second and the kind
     * comes last, so DaoInsertBlock(list, x, 2) builds the same block as DaoInsertBlock(2, x,
     * list).
     */
    constructor(list: List<*>, first: Any?, kind: Int) : this(kind, first, list)

    /**
     * The meaning of arg depends on the branch: it may be a SQLiteConnection, a draw, layer or
     * placement scope, a builder, or a value to test. Branches that run only for their side effect
     * return Unit, and the rest return a computed value. A stored value or argument of the wrong
     * type fails its cast with ClassCastException.
     */
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                val eventDao = first as EventDao
                val events = second as List<*>
                // Each event id gets its own performBlocking call, writable and in a transaction,
                // so a list of three events makes three separate calls rather than one batch. An
                // empty list does nothing.
                for (event in events) {
                    val eventId = (event as EventRecord).eventId
                    performBlocking(eventDao.database, false, true, SingleArgBlock(eventId, 24))
                }
                Unit
            }
            1 -> {
                val eventDao = first as EventDao
                val entity = second as EventEntity
                val connection = arg as SqlConnection
                // The entity is written through the DAO's insert adapter on the connection passed
                // in as arg, not on a connection this block opens.
                eventDao.insertAdapter.insert(connection, entity)
                Unit
            }
            2 -> {
                val sql = first as String
                val args = second as List<*>
                val connection = arg as SqlConnection
                // Every element of second is bound as text, in list order, to 1-based parameter
                // positions, so a list of two values fills positions 1 and 2. Any element that is
                // not a String fails its cast.
                val statement = connection.prepare(sql)
                try {
                    val iterator = args.iterator()
                    var index = 1
                    while (iterator.hasNext()) {
                        statement.bindText(index, iterator.next() as String)
                        index++
                    }
                    // The statement runs once, and the finally block closes it even when binding
                    // or stepping throws.
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            3 -> {
                val extrasDao = first as ExtrasDao
                val entity = second as ExtrasEntity
                val connection = arg as SqlConnection
                extrasDao.insertAdapter.insert(connection, entity)
                Unit
            }
            4 -> {
                val rewardsExtra = first as RewardsExtra
                val viewModel = second as RewardsViewModel
                val navigateScope = arg as NavigateScope
                // Hands NavigateDsl a configuration built from the reward extra and the view
                // model, applied to the scope given as arg.
                NavigateDsl.configure(navigateScope, NavArgsBlock(6, rewardsExtra, viewModel))
                Unit
            }
            5 -> {
                val lock = first as LockHandle
                // Releases the lock for the stored owner. The handle must be a LockImpl, or the
                // cast throws.
                val owner = second as LockOwner
                (lock as LockImpl).unlock(owner)
                Unit
            }
            // Resolves a typeface for the request. It picks one font from a FontListSpec family by
            // style and weight and loads it through a shared cache. Other families fall back to
            // the platform default or sans-serif. The result is a ReadyTypeface or a
            // PendingTypeface, and a family that is not a font list, the default family or a
            // generic family makes it throw IllegalStateException.
            6 -> {
                val fontResolver = first as FontResolver
                val request = second as FontRequest
                val onAsyncLoaded = arg as Function1<*, *>
                val listAdapter = fontResolver.listAdapter
                val platformLoader = fontResolver.platformLoader
                val fallbackLoader = fontResolver.fallbackLoader
                val family = request.family
                // Only a FontListSpec family goes through matching. For any other family result
                // stays null, and the fallback after matching handles it.
                var result: Any?
                if (family !is FontListSpec) {
                    result = null
                } else {
                    var fonts: List<*> = family.fonts
                    val weight = request.weight
                    val style = request.style
                    // Exact weight and style match first.
                    var matches = ArrayList<Any?>(fonts.size)
                    for (index in 0 until fonts.size) {
                        val font = fonts[index]
                        // A font matches here only when both its weight and its style equal the
                        // request.
                        if ((font as FontEntry).weight == weight && font.style == style) {
                            matches.add(font)
                        }
                    }
                    // Without an exact match, the search narrows to fonts of the requested style
                    // when any exist, and otherwise keeps the whole list. It then picks a weight
                    // depending on where the request sits relative to REGULAR and MEDIUM.
                    if (matches.isEmpty()) {
                        val styleMatches = ArrayList<Any?>(fonts.size)
                        for (index in 0 until fonts.size) {
                            val font = fonts[index]
                            if ((font as FontEntry).style == style) {
                                styleMatches.add(font)
                            }
                        }
                        if (styleMatches.isNotEmpty()) {
                            fonts = styleMatches
                        }
                        val weightValue = weight.value
                        // Requests below REGULAR prefer lighter weights. With fonts 200 and 400
                        // and a request of 300, lighter ends as 200, so the fonts of weight 200
                        // match. With only 400 present, lighter stays null and takes heavier, 400.
                        if (weight.compareTo(FontWeightSpec.REGULAR) < 0) {
                            // Light weights fall back to the closest lighter weight, then heavier.
                            var lighter: FontWeightSpec? = null
                            var heavier: FontWeightSpec? = null
                            for (index in 0 until fonts.size) {
                                val candidate = (fonts[index] as FontEntry).weight
                                val candidateValue = candidate.value
                                if (candidateValue < weightValue) {
                                    if (lighter == null || candidateValue > lighter.value) {
                                        lighter = candidate
                                    }
                                } else {
                                    // This is reached only when the candidate is not lighter, so
                                    // it means an exact weight: both bounds take that weight and
                                    // the scan stops. The later searches repeat this same stop.
                                    if (candidateValue <= weightValue) {
                                        lighter = candidate
                                        heavier = lighter
                                        break
                                    }
                                    if (heavier == null || candidateValue < heavier.value) {
                                        heavier = candidate
                                    }
                                }
                            }
                            if (lighter == null) {
                                lighter = heavier
                            }
                            matches = ArrayList(fonts.size)
                            for (index in 0 until fonts.size) {
                                val font = fonts[index]
                                if ((font as FontEntry).weight == lighter) {
                                    matches.add(font)
                                }
                            }
                        } else {
                            val medium = FontWeightSpec.MEDIUM
                            // Requests above MEDIUM prefer the nearest heavier weight. With fonts
                            // 300, 500 and 700 and a request of 600, the scan ends with lighter
                            // 500 and heavier 700, and 700 wins because heavier is set.
                            if (weight.compareTo(medium) > 0) {
                                // Heavy weights fall back to the closest heavier weight, then lighter.
                                var lighter: FontWeightSpec? = null
                                var heavier: FontWeightSpec? = null
                                for (index in 0 until fonts.size) {
                                    val candidate = (fonts[index] as FontEntry).weight
                                    val candidateValue = candidate.value
                                    if (candidateValue < weightValue) {
                                        if (lighter == null || candidateValue > lighter.value) {
                                            lighter = candidate
                                        }
                                    } else {
                                        if (candidateValue <= weightValue) {
                                            lighter = candidate
                                            heavier = lighter
                                            break
                                        }
                                        if (heavier == null || candidateValue < heavier.value) {
                                            heavier = candidate
                                        }
                                    }
                                }
                                if (heavier != null) {
                                    lighter = heavier
                                }
                                matches = ArrayList(fonts.size)
                                for (index in 0 until fonts.size) {
                                    val font = fonts[index]
                                    if ((font as FontEntry).weight == lighter) {
                                        matches.add(font)
                                    }
                                }
                            } else {
                                // Medium range: search weights up to the medium bound first.
                                var lighter: FontWeightSpec? = null
                                var heavier: FontWeightSpec? = null
                                for (index in 0 until fonts.size) {
                                    val candidate = (fonts[index] as FontEntry).weight
                                    // In this first pass, candidates above MEDIUM are skipped.
                                    // Among the rest, the nearest weight at or above the request
                                    // wins, and otherwise the nearest one below it.
                                    if (candidate.value <= medium.value) {
                                        val candidateValue = candidate.value
                                        if (candidateValue < weightValue) {
                                            if (lighter == null || candidateValue > lighter.value) {
                                                lighter = candidate
                                            }
                                        } else {
                                            if (candidateValue <= weightValue) {
                                                lighter = candidate
                                                heavier = lighter
                                                break
                                            }
                                            if (heavier == null || candidateValue < heavier.value) {
                                                heavier = candidate
                                            }
                                        }
                                    }
                                }
                                if (heavier != null) {
                                    lighter = heavier
                                }
                                matches = ArrayList(fonts.size)
                                for (index in 0 until fonts.size) {
                                    val font = fonts[index]
                                    if ((font as FontEntry).weight == lighter) {
                                        matches.add(font)
                                    }
                                }
                                // The list is empty here only when no font at or below MEDIUM
                                // exists. The second pass then looks only at weights at or above
                                // MEDIUM, again preferring the nearest heavier one.
                                if (matches.isEmpty()) {
                                    val lowerBound = FontWeightSpec.MEDIUM
                                    var lowerMatch: FontWeightSpec? = null
                                    var upperMatch: FontWeightSpec? = null
                                    for (index in 0 until fonts.size) {
                                        val candidate = (fonts[index] as FontEntry).weight
                                        if (lowerBound == null || candidate.value >= lowerBound.value) {
                                            val candidateValue = candidate.value
                                            if (candidateValue < weightValue) {
                                                if (lowerMatch == null || candidateValue > lowerMatch.value) {
                                                    lowerMatch = candidate
                                                }
                                            } else {
                                                if (candidateValue <= weightValue) {
                                                    lowerMatch = candidate
                                                    upperMatch = lowerMatch
                                                    break
                                                }
                                                if (upperMatch == null || candidateValue < upperMatch.value) {
                                                    upperMatch = candidate
                                                }
                                            }
                                        }
                                    }
                                    if (upperMatch != null) {
                                        lowerMatch = upperMatch
                                    }
                                    matches = ArrayList(fonts.size)
                                    for (index in 0 until fonts.size) {
                                        val font = fonts[index]
                                        if ((font as FontEntry).weight == lowerMatch) {
                                            matches.add(font)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    val cache = listAdapter.cache
                    val pair: Pair<Any?, Any?>
                    // Only the first matching font is loaded. With no match at all, the fallback
                    // loader supplies the typeface for the whole request.
                    if (matches.size > 0) {
                        val font = matches[0] as FontEntry
                        val lock = cache.lock as CacheLock
                        var typeface: Any? = null
                        run lookup@{
                            // The lock is held only to read the result cache and then the
                            // permanent cache. A hit, including a stored null entry, skips loading
                            // entirely.
                            synchronized(lock) {
                                val key = FontCacheKey(font)
                                var entry = (cache.resultCache as LruCache<Any, Any>).get(key) as CachedTypeface?
                                if (entry == null) {
                                    entry = (cache.permanentCache as PermanentCache).get(key) as CachedTypeface?
                                }
                                if (entry != null) {
                                    typeface = entry.typeface
                                    return@lookup
                                }
                            }
                            // Loading happens outside the lock. Any exception from the platform
                            // loader is replaced by the fallback loader's result for the request.
                            typeface = try {
                                platformLoader.loadBlocking(font)
                            } catch (e: Exception) {
                                fallbackLoader.invoke(request)
                            }
                            val key = FontCacheKey(font)
                            synchronized(cache.lock as CacheLock) {
                                // A null result goes to the permanent cache as an empty entry, and
                                // a real typeface goes to the LRU result cache. A font that once
                                // loaded as null is then found in the permanent cache on later
                                // lookups instead of being loaded again.
                                if (typeface == null) {
                                    (cache.permanentCache as PermanentCache).put(key, CachedTypeface(null))
                                } else {
                                    (cache.resultCache as LruCache<Any, Any>).put(key, CachedTypeface(typeface))
                                }
                            }
                        }
                        // A null typeface, whether it came from the cache or the loaders, is
                        // replaced by the fallback typeface. The chosen typeface is then passed to
                        // TypefaceSynthesis with the font and the requested weight and style.
                        val resolved = if (typeface == null) fallbackLoader.invoke(request) else typeface
                        val synthesized = TypefaceSynthesis.apply(request.synthesis, resolved, font, request.weight, request.style)
                        pair = Pair(null, synthesized)
                    } else {
                        val fallback = fallbackLoader.invoke(request)
                        pair = Pair(null, fallback)
                    }
                    val pendingFonts = pair.first as List<*>?
                    val loaded = pair.second
                    // A null first element means the typeface is complete, so it is wrapped as
                    // ready. A list of pending fonts instead starts AsyncFontLoader on
                    // listAdapter.scope with the caller's callback and returns a PendingTypeface.
                    if (pendingFonts == null) {
                        result = ReadyTypeface(loaded, true)
                    } else {
                        val loadState = AsyncFontLoader(pendingFonts, loaded, request, listAdapter.cache, onAsyncLoaded, platformLoader)
                        UtilityCalls.launch(listAdapter.scope, null, LaunchMode.UNDISPATCHED, SuspendBlock(loadState, null, 25), 1)
                        result = PendingTypeface(loadState)
                    }
                }
                // Fallback for families that are not font lists: a null or DefaultFamilySpec
                // family uses the platform default typeface, and a GenericFamilySpec family uses
                // sans-serif, both at the requested weight and style.
                if (result == null) {
                    val platformSource = fontResolver.platformAdapter.source
                    val fallbackFamily = request.family
                    val fallbackStyle = request.style
                    val fallbackWeight = request.weight
                    val ready: ReadyTypeface?
                    if (fallbackFamily == null || fallbackFamily is DefaultFamilySpec) {
                        val typeface: Typeface = TypefaceFactory.create(null, fallbackWeight, fallbackStyle)
                        ready = ReadyTypeface(typeface, true)
                    } else if (fallbackFamily is GenericFamilySpec) {
                        val typeface: Typeface = TypefaceFactory.create("sans-serif", fallbackWeight, fallbackStyle)
                        ready = ReadyTypeface(typeface, true)
                    } else {
                        ready = null
                    }
                    if (ready == null) {
                        throw IllegalStateException("Could not load font")
                    }
                    result = ready
                }
                result
            }
            // Delegates the whole call to a FulfilmentInsertBlock built from the two stored
            // values.
            7 -> FulfilmentInsertBlock(first as OrderHistoryModule, second as FulfilmentEntity).invoke(arg)
            // Predicate over achievements, where now is fixed when the block is built and second
            // holds the ids of completed achievements. A missing earned date counts as now, which
            // gives 0 days. An achievement earned 200 days ago gives 200, which is not under 183,
            // so the result is false. One earned 10 days ago and not in the list gives true.
            8 -> {
                val now = first as Date
                val completedIds = second as ArrayList<*>
                val achievement = arg as Achievement
                var eligible = false
                try {
                    val earnedDate = achievement.earnedDate
                    val date = earnedDate ?: now
                    val daysSince = TimeUnit.MILLISECONDS.toDays(now.time - date.time)
                    val completed = completedIds.contains(achievement.id)
                    // Only achievements from roughly the last six months that are not completed yet.
                    if (daysSince < 183L && !completed) {
                        eligible = true
                    }
                } catch (e: ParseException) {
                    // A ParseException raised while computing the age is logged, and the
                    // achievement counts as not eligible.
                    LogEvent.e(throwable = e)
                }
                eligible
            }
            9 -> {
                val handlerHolder = first as HandlerHolder
                val task = second as PostedTask
                // Removes pending posts of this task from the holder's handler. A task that is not
                // queued leaves the handler unchanged.
                handlerHolder.handler.removeCallbacks(task)
                Unit
            }
            10 -> {
                val store = first as SettingsStore
                val value = second as String
                val writer = arg as KeyValueWriter
                // The value is put under SettingsStore.valueKey before the store is told, so
                // onValueWritten sees the same writer with the value already in it. This branch
                // returns null rather than Unit.
                writer.putString(SettingsStore.valueKey, value)
                store.onValueWritten(writer, value)
                null
            }
            11 -> {
                val toolbarState = first as ToolbarState
                val fragment = second as HomeFragment
                val toolbar = arg as ToolbarSlots
                // Fills the leading, trailing and title slots from the same state and fragment.
                // The third argument of HomeToolbarContent, 0, 1 or 2, is the only difference
                // between them.
                toolbar.leading = SlotContent.wrap(composableLambdaInstance(-1291924461, true, HomeToolbarContent(toolbarState, fragment, 0)))
                toolbar.trailing = SlotContent.wrap(composableLambdaInstance(-1494214879, true, HomeToolbarContent(toolbarState, fragment, 1)))
                toolbar.title = SlotContent.wrap(composableLambdaInstance(1334431202, true, HomeToolbarContent(toolbarState, fragment, 2)))
                Unit
            }
            12 -> {
                val fragment = first as HomeFragment
                val contentState = second as ComposeState
                val event = arg as HomeEvent
                // The content is read before the event is handled, so the launched task gets the
                // content as it was when the event arrived. When there is no content yet, only the
                // handler runs.
                val value = contentState.value as HomeContent?
                ((fragment.eventHandler as Lazy<*>).value as HomeEventHandler).handle(event)
                if (value != null) {
                    val viewModel = fragment.homeViewModel()
                    UtilityCalls.launch(viewModel.viewModelScope, null, null, SuspendTask(11, viewModel, value, null), 3)
                }
                Unit
            }
            13 -> {
                val backgroundDao = first as HomeScreenBackgroundDao
                val entity = second as HomeScreenBackgroundEntity
                val connection = arg as SqlConnection
                backgroundDao.insertAdapter.insert(connection, entity)
                Unit
            }
            14 -> {
                val outline = first as OutlinePath
                val node = second as HighlightNode
                val scope = arg as ContentDrawScope
                // The content is drawn first, so the outline filled with the animation's current
                // color sits on top of it. colorAnimation must be non-null here, or !! throws.
                scope.drawContent()
                val animation = node.colorAnimation!!
                val color = (animation.currentValue() as ColorValue).packed
                scope.drawPath(outline, SolidFill(color))
                Unit
            }
            15 -> {
                val tracker = first as EntryTracker
                val entry = second as TrackedEntry
                // Registers the entry and marks the tracker active, then returns a DisposeBlock
                // built from the same tracker and entry.
                tracker.registry.add(entry)
                val activeState = tracker.activeState
                (activeState as ComposeStateImpl).value = true
                DisposeBlock(4, tracker, entry)
            }
            // Builds and starts the WebView for the Ketch page. It turns on JavaScript, serves the
            // /assets/ and /res/ paths from the app through LocalPathHandler, and adds a
            // JavaScript bridge named androidListener. It also sets full-size layout params and a
            // fragment listener, then returns the view.
            16 -> {
                val config = first as KetchConfig
                val fragment = second as KetchFragment
                val context = arg as Context
                val view = KetchWebView(context, null)
                // 8 is View.GONE, so the view stays hidden during set-up. It is shown with 0,
                // View.VISIBLE, only after the loads below.
                view.visibility = 8
                view.settings.javaScriptEnabled = true
                val handlers = ArrayList<ValuePair>()
                val assetsHandler = LocalPathHandler(context, 0)
                handlers.add(ValuePair("/assets/", assetsHandler))
                val resourcesHandler = LocalPathHandler(context, 1)
                handlers.add(ValuePair("/res/", resourcesHandler))
                val routes = ArrayList<PathRoute>()
                for (pair in handlers) {
                    val path = pair.first as String
                    val handler = pair.second as LocalPathHandler
                    routes.add(PathRoute(path, handler))
                }
                val assetLoader = LocalAssetLoader(routes)
                FS.setWebViewClient(view, KetchWebViewClient(assetLoader))
                // Remote WebView debugging follows the app's debuggable flag, so it is on only in
                // debuggable builds.
                WebView.setWebContentsDebuggingEnabled((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
                view.addJavascriptInterface(KetchJavascriptBridge(view), "androidListener")
                view.webChromeClient = KetchChromeClient()
                view.layoutParams = ViewGroup.LayoutParams(-1, -1)
                view.setListener(FragmentBlock(fragment, 28))
                val identityValue = config.identityValue
                val identities = listOf(Identity("cmg-pvc", identityValue))
                val orgCode = config.orgCode
                val propertyName = config.propertyName
                val showDataTab = config.showDataTab
                // orgCode, propertyName and showDataTab are concatenated as they are. Only the
                // identity values pass through URLEncoder before being appended as key=value
                // pairs.
                var url = "https://appassets.androidplatform.net/assets/index.html?orgCode=" + orgCode +
                    "&propertyName=" + propertyName + "&showDataTab=" + showDataTab
                for (identity in identities) {
                    val key = identity.key
                    val encoded = URLEncoder.encode(identity.value, Charsets.b.name())
                    url = url + "&" + key + "=" + encoded
                }
                view.ketchUrl = url
                // The page is loaded, then replaced by about:blank, then the history is cleared
                // and the page is loaded again. FS.trackWebView is called before each of the three
                // loads.
                FS.trackWebView(view)
                view.loadUrl(view.ketchUrl)
                FS.trackWebView(view)
                view.loadUrl("about:blank")
                view.clearHistory()
                FS.trackWebView(view)
                view.loadUrl(view.ketchUrl)
                view.visibility = 0
                view
            }
            17 -> {
                val holder = first as RegistryHolder
                val key = second
                // Adds the key to the holder's entries and returns a DisposeBlock built from the
                // holder and the key.
                holder.entries.add(key)
                DisposeBlock(5, holder, key)
            }
            18 -> {
                val registry = first as StateRegistry
                val owner = second as RegistryOwner
                val values = arg as Map<*, *>
                // Builds a RegistryHolder from the registry, the map passed as arg and the owner.
                RegistryHolder(registry, values, owner)
            }
            19 -> {
                val uiState: ComposeState = first as MutableComposeState
                val fragment = second as LeaderboardLandingPageFragment
                val builder = arg as LazyListBuilder
                // The static top item always comes first, followed by one item per entry of the
                // current uiState items, in list order. Each item type maps to its own content,
                // and an unknown type throws NoWhenBranchMatchedException.
                LazyListBuilder.item(builder, null, LeaderboardStaticContent.top, 3)
                (uiState.value as LeaderboardUiState).items.forEachIndexed { _, item ->
                    when (item as LeaderboardItem) {
                        is ActionCardItem -> LazyListBuilder.item(
                            builder, null,
                            composableLambdaInstance(-837815026, true, ContentBlock(17, item, fragment)), 3,
                        )
                        is LinkCardItem -> LazyListBuilder.item(
                            builder, null,
                            composableLambdaInstance(1539202935, true, ContentBlock(18, item, fragment)), 3,
                        )
                        is TextItem -> LazyListBuilder.item(
                            builder, null,
                            composableLambdaInstance(-171469546, true, SingleContentBlock(item, 13)), 3,
                        )
                        is CardItem -> LazyListBuilder.item(
                            builder, null,
                            composableLambdaInstance(-1882142027, true, SingleContentBlock(item, 14)), 3,
                        )
                        is SpacerItem -> LazyListBuilder.item(builder, null, LeaderboardStaticContent.spacer, 3)
                        is BannerItem -> LazyListBuilder.item(
                            builder, null,
                            composableLambdaInstance(-1008519693, true, SingleContentBlock(item, 15)), 3,
                        )
                        is DividerItem -> LazyListBuilder.item(builder, null, LeaderboardStaticContent.divider, 3)
                        is StateCardItem -> LazyListBuilder.item(
                            builder, null,
                            composableLambdaInstance(-134897359, true, ContentBlock(14, item, uiState)), 3,
                        )
                        is FooterItem -> LazyListBuilder.item(
                            builder, null,
                            composableLambdaInstance(-1845569840, true, FragmentContentBlock(fragment, 0)), 3,
                        )
                        is GapItem -> LazyListBuilder.item(builder, null, LeaderboardStaticContent.gap, 3)
                        is NavigationCardItem -> LazyListBuilder.item(
                            builder, null,
                            composableLambdaInstance(-644691465, true, ContentBlock(15, item, fragment)), 3,
                        )
                        is InfoItem -> LazyListBuilder.item(
                            builder, null,
                            composableLambdaInstance(1939603350, true, SingleContentBlock(item, 16)), 3,
                        )
                        // EmptyItem is matched by equality, not by type check.
                        EmptyItem -> LazyListBuilder.item(builder, null, LeaderboardStaticContent.empty, 3)
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                Unit
            }
            20 -> {
                val placeables = second as List<*>
                val pagerLayout = first as PagerLayout
                val scope = arg as PlacementScope
                // Pairs each placeable with an optional offset provider. A null result places
                // nothing, and a pair without a provider is placed at packed offset 0L.
                val placements = UtilityCalls.pairWithOffsets(placeables, pagerLayout.layoutInfo)
                if (placements != null) {
                    val size = placements.size
                    for (index in 0 until size) {
                        val pair = placements[index] as Pair<*, *>
                        val child = pair.first as MeasuredChild
                        val offset = pair.second as Function0<*>?
                        PlacementScope.placeAt(scope, child, if (offset != null) (offset.invoke() as OffsetValue).packed else 0L)
                    }
                }
                Unit
            }
            21 -> {
                val batchDao = first as BatchInsertDao
                val entities = second as ArrayList<*>
                val connection = arg as SqlConnection
                // All entities go in one insertAll call on the given connection rather than one
                // call per entity.
                batchDao.insertAdapter.insertAll(connection, entities)
                Unit
            }
            22 -> {
                val loyaltyPointsDao = first as LoyaltyPointsDao
                val entity = second as LoyaltyPointsEntity
                val connection = arg as SqlConnection
                loyaltyPointsDao.insertAdapter.insert(connection, entity)
                Unit
            }
            23 -> {
                val choices = second as List<*>
                val metadata = first as Metadata
                val item = arg as VariationMenuItem
                // Maps the variation item using the stored choices and metadata, an empty list and
                // Int.MAX_VALUE, and returns the mapped value.
                MenuItemMapper.map(item, choices, metadata, emptyList<Any>(), Int.MAX_VALUE)
            }
            24 -> {
                val viewModel = first as SelectionViewModel
                val option = second
                val confirmed = arg as Boolean
                val uiState = viewModel.uiState
                // Every emit reads current() again, so each step builds on the state the previous
                // emit produced. The state is cleared first in every case.
                uiState.emit((uiState.current() as SelectionUiState).cleared())
                val selection = option as SelectionOption
                // An option with a quantity records it under the field Quantity and as the
                // quantity option, and the confirmed flag is not consulted. Otherwise the option
                // is stored, and only when confirmed is the tracker reset and the option id
                // reported.
                if (selection.quantity != null) {
                    uiState.emit((uiState.current() as SelectionUiState).cleared())
                    val state = uiState.current() as SelectionUiState
                    val quantity = selection.quantity
                    uiState.emit(state.withField("Quantity", quantity ?: ""))
                    uiState.emit((uiState.current() as SelectionUiState).withQuantityOption(selection))
                } else {
                    uiState.emit((uiState.current() as SelectionUiState).cleared())
                    uiState.emit((uiState.current() as SelectionUiState).withOption(selection))
                    if (confirmed) {
                        viewModel.selectionTracker.reset()
                        viewModel.onOptionChosen(selection.optionId)
                    }
                }
                Unit
            }
            25 -> {
                val scaleState = first as ScrollScaleState
                val progress = second as AnimatedValue
                val layer = arg as LayerScope
                // Scaling applies only when the offset and the layer height are real numbers and
                // the height is non-zero, because the origin below divides by the height.
                val offset = scaleState.offsetState.readFloat()
                // Height is stored in the low 32 bits of the packed size.
                val height = Float.fromBits((layer.size.packedValue and 0xffffffffL).toInt())
                if (!offset.isNaN() && !height.isNaN() && height != 0.0f) {
                    val fraction = (progress.currentValue() as Number).toFloat()
                    // Both scales come from LayerScales using the current animated fraction.
                    layer.setScaleX(LayerScales.scaleX(layer, fraction))
                    layer.setScaleY(LayerScales.scaleY(layer, fraction))
                    // The vertical origin is (offset + height) / height. For example, offset 50
                    // and height 200 give 1.25, which is a quarter of the height below the layer's
                    // bottom edge. The horizontal origin stays centred at 0.5.
                    layer.setTransformOrigin(TransformOrigins.pack(0.5f, (offset + height) / height))
                }
                Unit
            }
            26 -> {
                val label = first as String
                val onClick = second as Function0<*>
                val receiver = arg as SemanticsReceiver
                val traversalKey = SemanticsProperties.TraversalIndex
                // Traversal index 1.0 orders this node after siblings with a lower index. The
                // label is then set, and onClick is exposed as the click action through
                // InvokeBlock, with no action label.
                receiver.set(traversalKey, 1.0f)
                SemanticsSetters.setLabel(receiver, label)
                val action = InvokeBlock(25, onClick)
                receiver.set(SemanticsActions.OnClick, LabeledAction(null, action))
                Unit
            }
            27 -> {
                val watchedFile = first as File
                val sink = second as FileWatchSink
                // Only a change to the file with the watched name sends a signal, and other names
                // are ignored.
                if ((arg as String) == watchedFile.name) {
                    val signal = Unit
                    val channelSink = sink as ChannelSink
                    // trySendValue is tried first. On failure, runBlocking runs SuspendSendBlock,
                    // which holds the calling thread until that block completes.
                    val sendResult = channelSink.channel.trySendValue(signal)
                    if (sendResult !is FailedSend) {
                        sendResult as Unit
                    } else {
                        // The non-blocking send failed, so wait for the channel.
                        val block = SuspendSendBlock(21, channelSink, signal, null)
                        val holder = (UtilityCalls.runBlocking(EmptyCoroutineContext, block) as ChannelResultBox).holder
                    }
                }
                Unit
            }
            28 -> {
                val optionList = first as OptionListState
                val onSelect = second as Function1<*, *>
                val builder = arg as LazyListBuilder
                // A header item built from the option list comes first. It is followed by one item
                // per option, keyed through KeyBlock, and each item's content receives the option
                // list and onSelect.
                LazyListBuilder.item(
                    builder, null,
                    composableLambdaInstance(-798278285, true, ContentBlock(22, optionList, onSelect)), 1,
                )
                val options = optionList.options
                builder.items(
                    options.size, null, KeyBlock(options, 8),
                    composableLambdaInstance(2039820996, true, ItemContentBlock(options, onSelect, 1)),
                )
                Unit
            }
            else -> {
                // Every kind not listed above, including negative kinds, lands here. Enter and
                // exit animations are zeroed for every destination, and popUpTo is set only for a
                // graph destination.
                val destination = first as NavNode
                val controller = (second as NavHostHolder).controller
                val options = arg as NavOptionsSpec
                val animations = options.animations
                animations.enterAnim = 0
                animations.exitAnim = 0
                if (destination is NavNodeGraph) {
                    // Pop to the start destination unless the target graph already holds the current one.
                    val iterator = NavNodeHierarchy.ancestorsOf(destination).iterator()
                    while (true) {
                        if (!iterator.hasNext()) {
                            options.popUpToId = (NodeSequences.generate(controller.rootGraph(), NodeStep(28)).last() as NavNode).details.id
                            options.inclusive = false
                            options.inclusive = false
                            options.saveState = true
                            break
                        }
                        val ancestor = iterator.next() as NavNode
                        val current = controller.currentNode()
                        if (ancestor == current?.parentGraph) {
                            break
                        }
                    }
                }
                Unit
            }
        }
    }
}
