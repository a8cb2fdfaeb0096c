package melvirix.custom

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.bellavia.RecyclerSkeletonAttributes
import com.bellavia.SkeletonAdapter

/**
 * A data type that represents a [MelvirixView] with functionality to show a skeleton on a view
 * that extends [RecyclerView]
 *
 */
public class RecyclerMelvirixView constructor(
    context: Context,
) : MelvirixView(context, null, 0) {
    internal var skeletonAdapter: SkeletonAdapter? = null
    private var savedAdapter: RecyclerView.Adapter<*>? = null
    private var savedLayoutManager: RecyclerView.LayoutManager? = null
    /**
     * Records a show request so it can be applied once attributes arrive.
     */
    private var skeletonShown: Boolean = false

    /**
     * A reference to the attributes used to construct the skeleton layer for this view.
     */
    public var attributes: RecyclerSkeletonAttributes? = null
        set(value) {
            field = value
            if (value != null) {
                value.recyclerView.run {
                    // save adapter and layout manager so they can be restored at hide time
                    savedAdapter = adapter

                    // create the skeleton adapter from the attributes
                    skeletonAdapter = SkeletonAdapter(value.itemLayout, value.itemCount, value)

                    // save layout manager in case this RecyclerView is utilizing one
                    // that needs to vary between skeleton and live mode
                    savedLayoutManager = layoutManager

                    // use the skeleton layout manager if one is provided
                    value.skeletonLayoutManager?.let {
                        // Swapped before showSkeleton runs, so skeleton rows use this manager;
                        // hideSkeleton restores savedLayoutManager.
                        layoutManager = it
                    }

                    if (!value.isShimmerEnabled) {
                        this@RecyclerMelvirixView.a()
                    } else {
                        this@RecyclerMelvirixView.b(value.shimmer)
                    }

                    // show the skeleton if it was requested before the attributes were set
                    if (skeletonShown) {
                        showSkeleton()
                    }
                }
            }
        }

    init {
        attributes?.recyclerView?.run {
            savedAdapter = adapter
            savedLayoutManager = layoutManager
        }
    }

    public override fun setSkeletonShown(value: Boolean) {
        skeletonShown = value
    }

    /**
     * Restores the adapter and layout manager captured when attributes were last set; without
     * attributes, only the flag changes and a() runs.
     */
    public override fun hideSkeleton() {
        setSkeletonShown(false)
        a()
        attributes?.recyclerView?.run {
            adapter = savedAdapter
            layoutManager = savedLayoutManager
        }
    }

    /**
     * Shows the skeleton adapter on the RecyclerView from [attributes].
     */
    public fun showSkeleton() {
        // register that the skeleton needs to be shown
        setSkeletonShown(true)

        // set the skeleton as the adapter on the RecyclerView once a reference to the
        // view is available
        attributes?.recyclerView?.run {
            // This is null until attributes are set, so the adapter is installed only after that.
            adapter = skeletonAdapter
        }
    }
}
