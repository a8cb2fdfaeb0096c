package melvirix.custom

import android.content.Context
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import com.bellavia.ShimmerSkeletonAttributes
import com.bellavia.SkeletonAttributes
import com.bellavia.SkeletonDrawer
import com.bellavia.ViewUtils

/**
 * A data type that represents a [MelvirixView] with functionality to show a skeleton on a
 * [FrameLayout] over its child views.
 *
 */
public class SimpleMelvirixView constructor(context: Context) : MelvirixView(context, null, 0) {
    /**
     * A data type that holds configuration information for the skeleton built for this view.
     *
     * Setting new attributes installs a new [SkeletonDrawer] for them.
     */
    public var attributes: SkeletonAttributes? = null
        set(value) {
            field = value
            if (value != null) {
                installDrawer()
            }
        }
    /**
     * Holds only the views this class made invisible, so hiding restores those and leaves views
     * that were already hidden untouched.
     */
    private val hiddenViews = ArrayList<View>()
    private var skeletonDrawer: SkeletonDrawer? = null
    private var skeletonShown: Boolean = false
    /**
     * Hiding children and installing the drawer wait until layout gives a nonzero width and
     * height.
     */
    private var hasSize: Boolean = false

    public override fun hideSkeleton() {
        setSkeletonShown(false)
        // With no children, only the flag is cleared.
        if (childCount > 0) {
            hiddenViews.forEach { child ->
                child.visibility = View.VISIBLE
            }
            hiddenViews.clear()
            a()
            skeletonDrawer = null
        }
    }

    private fun installDrawer() {
        if (hasSize && attributes != null) {
            val skeletonAttributes = attributes ?: return
            if (skeletonAttributes is ShimmerSkeletonAttributes && skeletonAttributes.isShimmerEnabled) {
                b(skeletonAttributes.shimmer)
            } else {
                a()
            }
            // Each install replaces any previous drawer.
            skeletonDrawer = SkeletonDrawer(this, skeletonAttributes)
        }
    }

    /**
     * Recurses into groups and hides only leaf views that are VISIBLE, so groups keep their own
     * visibility.
     */
    private fun hideChildViews(child: View) {
        if (child is ViewGroup) {
            ViewUtils.getChildViews(child).forEach {
                hideChildViews(it)
            }
        } else {
            if (child.visibility == View.VISIBLE) {
                child.visibility = View.INVISIBLE
                hiddenViews.add(child)
            }
        }
    }

    /**
     * Deactivates all views within the managed view and then installs the skeleton drawer
     * that draws the skeleton bitmap.
     */
    public fun showSkeleton() {
        setSkeletonShown(true)
        // Before the first sized layout, or with no children, only the flag is recorded, and
        // onLayout retries.
        if (hasSize && childCount > 0) {
            hideChildViews(this)
            installDrawer()
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        hasSize = width > 0 && height > 0
        // This reruns on every layout while the flag is set, so children added later are hidden
        // too.
        if (skeletonShown) {
            showSkeleton()
        }
    }

    /**
     * Draw the skeleton bitmap at the top left corner of the view.
     */
    override fun onDraw(canvas: Canvas?) {
        // The bitmap is drawn after the view's own content, and children are invisible while it
        // shows.
        super.onDraw(canvas)
        skeletonDrawer?.let { drawer ->
            canvas?.drawBitmap(drawer.bitmap, 0f, 0f, drawer.paint)
        }
    }

    public override fun setSkeletonShown(value: Boolean) {
        skeletonShown = value
    }
}
