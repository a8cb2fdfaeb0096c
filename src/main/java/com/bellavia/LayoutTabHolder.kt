/*
 * Holds four untyped slots and a flag, which each constructor fills with a different set of
 * objects; each method casts the slots back to the types one constructor stored, so it works only
 * on an instance built by that constructor and otherwise a cast fails. The groups cover writing
 * and closing a disk-cache entry, building token data from Airship config options, keeping start
 * and end indices, dispatching pointer changes to a LayoutNode, and filling a TabLayout from an
 * adapter.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import com.datadog.android.api.InternalLogger
import android.os.Build
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.AndroidComposeView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.urbanairship.AirshipConfigOptions
import java.io.IOException
import java.io.Serializable
import java.util.ArrayList
import okio.Sink
import androidx.compose.ui.input.pointer.PointerInputChange as SizeHolder
import androidx.compose.ui.geometry.Offset as DurationMath

class LayoutTabHolder {
    val jsApplication: Any?
    val secondary: Any?
    var circuit: Any? = null
    var browserName: Any? = null
    /**
     * Depending on the constructor, it marks a closed entry, allows the buildTokenData fallback,
     * or guards measureLayout against reentry.
     */
    var closed = false

    constructor(viewType: ViewType, internalLogger: InternalLogger, metadata: ViewMetadata? = null) {
        this.jsApplication = viewType
        this.secondary = internalLogger
        this.circuit = metadata
    }

    constructor(type: Serializable?, tag: Any?, payload: Serializable?, extra: Any?, flag: Boolean) {
        jsApplication = type
        this.secondary = tag
        circuit = payload
        browserName = extra
        closed = flag
    }

    constructor(provider: ExtensionProvider, repository: OrderRepository2, registryLock: SdkRegistryLock, cache: CacheHolder) {
        jsApplication = provider
        this.secondary = repository
        circuit = registryLock
        browserName = cache
        val options = (provider.configProvider as com.urbanairship.d).a()
        // True only when the manufacturer is not huawei, ignoring case, options.C is false and
        // options.E is null; buildTokenData passes it as useFallback.
        closed =
            !"huawei".equals(Build.MANUFACTURER, ignoreCase = true) && !options.C && options.E == null
    }

    constructor(startIndex: Int, endIndex: Int) {
        jsApplication = androidx.compose.runtime.mutableIntStateOf(startIndex)
        secondary = androidx.compose.runtime.mutableIntStateOf(endIndex)
        // browserName starts from the same start index, and updateIndices keeps it updated
        // alongside the start value.
        browserName = IntHolder(startIndex)
    }

    constructor(node: LayoutNode) {
        jsApplication = node
        secondary = CoordinatesHolder(node.coordinates)
        circuit = ByteBuffer2(13, false)
        browserName = MeasureState()
    }

    constructor(tabLayout: TabLayout, viewPager: ViewPager2, configurer: TabConfigurer) {
        jsApplication = tabLayout
        this.secondary = viewPager
        // browserName is left null, and populateTabs adds no tabs while it is null.
        circuit = configurer
    }

    constructor(parent: LayoutTabHolder, spec: TabSpec, source: HeaderSource) {
        this.secondary = parent
        jsApplication = source
        closed = spec.enabled
        circuit = spec.first
        browserName = spec.second
    }

    constructor(cache: DiskCache, editor: StateHolder2) {
        this.browserName = cache
        this.jsApplication = editor
        // The sink from createSink(1) is shared with the writer in circuit, and close shuts it
        // before the editor.
        this.secondary = editor.createSink(1)
        this.circuit = DiskSinkWriter(cache, this, this.secondary as Sink)
    }

    constructor(enabled: Boolean, block: () -> Unit) {
        closed = enabled
        this.jsApplication = block
        this.secondary = LazyFactory.create(0.0f)
        this.circuit = ArrayList<Any>()
    }

    companion object {
        fun fromRequest(
            type: JavaType?,
            request: RequestInfo?,
            payload: RequestPayload?,
            flag: Boolean
        ): LayoutTabHolder {
            // The tag is null when the request or its name is null; browserName stays null and the
            // flag goes to closed.
            val tag = request?.name?.let { RequestTag(it) }
            return LayoutTabHolder(type, tag, payload, null, flag)
        }


        /**
         * Returns s when non-empty, else fallback only if useFallback is set and it is non-empty,
         * else null; ("", "x", true) gives "x" and ("", "x", false) gives null.
         */
        fun firstNonBlank(s: String?, fallback: String?, useFallback: Boolean): String? {
            if (!s.isNullOrEmpty()) return s
            if (useFallback && !fallback.isNullOrEmpty()) return fallback
            return null
        }
    }

    fun close() {
        // Locks on the cache in browserName so only the first of concurrent or repeated calls
        // passes the flag; later calls return at once.
        synchronized(browserName as DiskCache) {
            if (closed) return
            closed = true
        }
        Util.closeQuietly(secondary as Sink)
        // An IOException from closing the editor is swallowed, so close does not throw for it.
        try {
            (jsApplication as StateHolder2).close()
        } catch (ignored: IOException) {
        }
    }

    fun getConfigOptions(): AirshipConfigOptions =
        ((jsApplication as ExtensionProvider).configProvider as com.urbanairship.d).a()

    fun buildTokenData(): WrappedDelegate {
        val state: ChipotleState2? = (circuit as SdkRegistryLock).snapshot().state
        // Prefers the token from the registry snapshot; c_2 from the config options is used only
        // when closed, set by the provider constructor, allows it.
        return WrappedDelegate(firstNonBlank(state?.token, getConfigOptions().c_2, closed))
    }

    fun getStartIndex(): Int {
        return (jsApplication as PagerState).value
    }

    fun getCurrentValue(): DevicePlatform {
        return (browserName as CacheHolder).get() as DevicePlatform
    }

    fun getEndIndex(): Int {
        return (secondary as PagerState).value
    }

    fun populateTabs() {
        val tabLayout = jsApplication as TabLayout
        tabLayout.g()
        val tabs = tabLayout.b
        val adapter = browserName as androidx.recyclerview.widget.d?
        if (adapter != null) {
            // One tab per adapter item, each configured by the TabConfigurer with its index before
            // it is attached.
            val count: Int = adapter.itemCount
            for (i in 0 until count) {
                val tab = tabLayout.f()
                (circuit as TabConfigurer).onConfigureTab(tab, i)
                val position = tabs.size
                if (tab.d != tabLayout) {
                    throw IllegalArgumentException("Tab belongs to a different TabLayout.")
                }
                tab.b = position
                tabs.add(position, tab)
                val newSize = tabs.size
                var selectedIndex = -1
                // Shifts the positions of the tabs after the inserted one.
                for (j in position + 1 until newSize) {
                    if ((tabs[j] as com.google.android.material.tabs.c).b == tabLayout.a_2) {
                        selectedIndex = j
                    }
                    (tabs[j] as com.google.android.material.tabs.c).b = j
                }
                tabLayout.a_2 = selectedIndex
                val tabView: TabLayout.TabView = tab.e
                tabView.isSelected = false
                tabView.isActivated = false
                val tabStrip: ViewGroup = tabLayout.d
                val index = tab.b
                val params = LinearLayout.LayoutParams(-2, -1)
                // When a0 is 1 and U is 0 the view gets zero width and weight 1, so the tabs share
                // the strip's width equally; otherwise it wraps its content (-2).
                if (tabLayout.a0 == 1 && tabLayout.U == 0) {
                    params.width = 0
                    params.weight = 1.0f
                } else {
                    params.width = -2
                    params.weight = 0.0f
                }
                tabStrip.addView(tabView, index, params)
            }
            if (count > 0) {
                val lastItem: Int = tabLayout.getTabCount() - 1
                // Selects the pager's current item clamped to the last tab, e.g. item 5 with 3
                // tabs selects index 2; an out-of-range index passes null to h.
                val currItem = Math.min((secondary as ViewPager2).currentItem, lastItem)
                if (currItem != tabLayout.getSelectedTabPosition()) {
                    val tab: com.google.android.material.tabs.c? =
                        if (currItem >= 0 && currItem < tabLayout.getTabCount()) tabs[currItem] as com.google.android.material.tabs.c else null
                    tabLayout.h(tab, true)
                }
            }
        }
    }

    fun measureLayout(event: TypedHolder, view: AndroidComposeView, inBounds: Boolean): Int {
        val coordinates = secondary as CoordinatesHolder
        val measureState = browserName as MeasureState
        // closed acts as a reentrancy guard: a nested call returns 0, and finally clears it even
        // when dispatch throws.
        if (closed) return 0
        closed = true

        try {
            val batch = (circuit as ByteBuffer2).createBatch(event, view)
            val list = batch.changes
            var isLookingAheadPass = true

            // isLookingAheadPass stays true only when no change in the batch is active now or was
            // active before.
            for (i in 0 until list.size()) {
                val change = list.valueAt(i) as SizeHolder
                if (change.active || change.previouslyActive) {
                    isLookingAheadPass = false
                    break
                }
            }

            for (i in 0 until list.size()) {
                val change = list.valueAt(i) as SizeHolder
                // In that case every change is passed to the node's w with its position and kind,
                // otherwise only changes passing isVisibleAndPresent; non-empty results are
                // recorded per change id and measureState is cleared for the next one.
                if (isLookingAheadPass || OrderActions.isVisibleAndPresent(change)) {
                    (jsApplication as LayoutNode).w(change.position, measureState, change.kind, true)
                    if (!measureState.results.isEmpty()) {
                        coordinates.add(change.id, measureState, OrderActions.isVisibleAndPresent(change))
                        measureState.clear()
                    }
                }
            }

            // Bit 0: dispatch result, bit 1: moved and handled change, bit 2: any handled change.
            var result = if (coordinates.dispatch(batch, inBounds)) 1 else 0

            var hasScrollUpdate = false

            if (!batch.movementIgnored) {
                for (i in 0 until list.size()) {
                    if (DurationMath(OrderActions.getScrollOffset(list.valueAt(i) as SizeHolder, true)) != DurationMath.Zero
                        && (list.valueAt(i) as SizeHolder).isHandled()
                    ) {
                        hasScrollUpdate = true
                        break
                    }
                }
            }
            // For example, a true dispatch and one handled change with a zero offset give 1 or 0
            // or 4, which is 5.
            result = result or ((if (hasScrollUpdate) 1 else 0) shl 1)

            var hasBoundsUpdate = false

            for (i in 0 until list.size()) {
                if ((list.valueAt(i) as SizeHolder).isHandled()) {
                    hasBoundsUpdate = true
                    break
                }
            }

            result = result or ((if (hasBoundsUpdate) 1 else 0) shl 2)
            return result
        } finally {
            closed = false
        }
    }

    fun updateIndices(index: Int, endIndex: Int) {
        // A negative index is only logged; it is still stored.
        if (index < 0) {
            Logger4.warn("Index should be non-negative ($index)")
        }

        (jsApplication as PagerState).value = index
        (browserName as IntHolder).update(index)
        (secondary as PagerState).value = endIndex
    }
}
