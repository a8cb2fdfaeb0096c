package com.bellavia

import android.content.Context
import android.content.res.Resources
import android.view.View
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.bellavia.domain.model.menu.TopLevelMenuItem
import com.bellavia.ordering.ui.fragment.mealbuilder.MealBuilderFragment
import java.util.Locale

/** The view helpers the meal builder screen (MealBuilderFragment) uses on its lists, sheet and window. */

/** The toolbar height last measured from the window insets (top system bar). */
var ToolbarHeightPreference: Int = 0

/** Snaps the reorder strip one card at a time; the offset is the number of cards kept before the snapped one. */
class EntreeSnapHelper(val offset: Int) : LinearSnapHelper()

/** Scrolls a row to the top of the list (IndexedRunnable 3 builds it with kind 4). */
class SnapScroller(context: Context?, val kind: Int) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference(): Int = SNAP_TO_START
}

/** Reports the meal list's first visible position to the view model while the list scrolls (RecyclerScrollLambda kind 0). */
class ScrollListener(private val fragment: MealBuilderFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        fragment.viewModel.onFirstVisiblePositionChanged(layoutManager.findFirstVisibleItemPosition())
    }
}

/** The header of the meal builder: the entree's name. */
@Composable
fun MealbuilderHeader(entree: TopLevelMenuItem, modifier: Modifier = Modifier) {
    Text(text = entree.text, modifier = modifier, style = MaterialTheme.typography.titleLarge)
}

/** An observer that hands each non-null value to [block]. */
fun <T> consumeObserver(block: (T) -> Unit): Observer<T> = Observer { value -> if (value != null) block(value) }

/** The label in the form analytics accepts: lower case, words joined by "-", other characters dropped. */
val String.asSafeAnalyticsLabel: String
    get() = lowercase(Locale.US).trim().replace(Regex("\\s+"), "-").replace(Regex("[^a-z0-9_-]"), "")

/** Sets the list's layout manager, its prefetch count, fixed size and nested scrolling. */
fun RecyclerView.applyLayoutManager(
    manager: RecyclerView.LayoutManager,
    prefetchCount: Int,
    fixedSize: Boolean,
    nestedScrolling: Boolean,
) {
    (manager as? LinearLayoutManager)?.initialPrefetchItemCount = prefetchCount
    layoutManager = manager
    setHasFixedSize(fixedSize)
    isNestedScrollingEnabled = nestedScrolling
}

/** Hands the list's rows to its adapter. */
fun bindSubmitList(recyclerView: RecyclerView, items: List<*>?) {
    when (val adapter = recyclerView.adapter) {
        is ItemAdapter -> adapter.submitList(items)
        is MenuAdapter -> adapter.updateItems(items.orEmpty().filterIsInstance<ViewType>())
    }
}

/** Calls [onSnap] with the position the list settles on after the user scrolled it. */
fun RecyclerView.addOnItemSnapListener(onSnap: (Int) -> Unit) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState != RecyclerView.SCROLL_STATE_IDLE) return
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
            val position = layoutManager.findFirstCompletelyVisibleItemPosition()
                .takeIf { it != RecyclerView.NO_POSITION } ?: layoutManager.findFirstVisibleItemPosition()
            if (position != RecyclerView.NO_POSITION) onSnap(position)
        }
    })
}

/** Scrolls smoothly so the row at [position] comes to the top of the list. */
fun RecyclerView.smoothSnapToPosition(position: Int) {
    val scroller = object : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int = SNAP_TO_START
        override fun getHorizontalSnapPreference(): Int = SNAP_TO_START
    }
    scroller.targetPosition = position
    layoutManager?.startSmoothScroll(scroller)
}

/** Calls [onInset] with the top system-bar inset each time insets reach the bottom sheet. */
fun View.applyBottomSheetInsets(onInset: (Float) -> Unit) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
        onInset(insets.getInsets(WindowInsetsCompat.Type.systemBars()).top.toFloat())
        insets
    }
}

/** Calls [onHeight] with the top system-bar height each time insets reach the view. */
fun View.applyWindowHeightInsets(onHeight: (Int) -> Unit) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
        onHeight(insets.getInsets(WindowInsetsCompat.Type.systemBars()).top)
        insets
    }
}

/** The bottom sheet's largest height: the screen's height below the top inset. */
fun calculateBottomSheetHeight(topInset: Int, resources: Resources): Int =
    resources.displayMetrics.heightPixels - topInset
