package melvirix.custom

import android.content.Context
import android.util.AttributeSet
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * A data type that represents a subclass of [ShimmerFrameLayout].
 *
 */
public abstract class MelvirixView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
) : ShimmerFrameLayout(context, attrs, defStyleAttr) {

    /**
     * Determines if the call for showing the skeleton was registered or not.
     */
    public abstract fun setSkeletonShown(value: Boolean)

    /**
     * Hides the skeleton.
     */
    public abstract fun hideSkeleton()

}
