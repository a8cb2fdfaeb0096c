/*
 * Image view with a Lottie loading animation over it. A URL loads through Glide while the
 * animation loops; a drawable resource or empty URL shows directly. init reads the placeholder,
 * loader size, animation and two scale types from XML. It then builds both children in code and
 * pins them to the parent's edges with a ConstraintSet. setLoadImage picks the URL or resource
 * path, and showImage ends the loading state.
 */
package com.bellavia.ordering.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.bellavia.BindingAdapters2
import com.bellavia.ButtonAttributes
import com.bellavia.ImageLoadListener
import com.bellavia.ImageResourceHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.fullstory.FS

class LottieImageLoaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    private var imageUrl: String? = null
    private var loadingScaleType: ImageView.ScaleType? = null
    private var imageScaleType: ImageView.ScaleType? = null
    private var loadingAnimationRes = 0
    private var loadingSize = 0
    private var placeholderRes = 0

    private val imageView: ImageView = ImageView(context, attrs, 0)

    private val loadingView: LottieAnimationView = LottieAnimationView(context, attrs, 0)

    init {
        // The XML integer is used as an index into ScaleType.values(), so it must fall within that
        // array. -1 is the unset default and keeps the view's own scale type.
        val scaleTypes = ImageView.ScaleType.values()
        context.obtainStyledAttributes(attrs, ButtonAttributes.LottieImageLoaderView).apply {
            // Loops only over attributes present in the XML; fields left unset stay 0 or null.
            for (i in 0 until indexCount) {
                when (val attr = getIndex(i)) {
                    // placeholder resource
                    0 -> {
                        placeholderRes = getResourceId(attr, 0)
                    }
                    // loading view size
                    1 -> {
                        loadingSize = getDimensionPixelSize(attr, 0)
                    }
                    // loading animation resource
                    2 -> {
                        loadingAnimationRes = getResourceId(attr, 0)
                    }
                    // image scale type
                    3 -> {
                        getInt(attr, -1).also { type ->
                            if (type != -1) {
                                imageScaleType = scaleTypes[type]
                            }
                        }
                    }
                    // loading scale type
                    4 -> {
                        getInt(attr, -1).also { type ->
                            if (type != -1) {
                                loadingScaleType = scaleTypes[type]
                            }
                        }
                    }
                }
            }
            recycle()
        }
        imageView.apply {
            id = View.generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            imageScaleType?.also { scaleType = it }
        }
        addView(imageView)
        loadingView.apply {
            id = View.generateViewId()
            // Without a size, the loader wraps its width and matches the parent's height. With
            // one, it is a square, e.g. 48 gives 48 x 48 px.
            layoutParams = if (loadingSize == 0) {
                ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            } else {
                ConstraintLayout.LayoutParams(loadingSize, loadingSize)
            }
            loadingScaleType?.also { scaleType = it }
            // Loops until cancelAnimation, so loading shows however long the request takes.
            repeatCount = LottieDrawable.INFINITE
            setAnimation(loadingAnimationRes)
        }
        addView(loadingView)
        // clone runs after both addView calls so the set holds both children. Each child is tied
        // to all four parent edges, so the image fills the frame. A smaller loader sits centred
        // over it, on top because it was added second.
        ConstraintSet().apply {
            clone(this@LottieImageLoaderView)
            connect(imageView.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
            connect(imageView.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
            connect(imageView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            connect(
                imageView.id,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )
            connect(loadingView.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
            connect(
                loadingView.id,
                ConstraintSet.RIGHT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT
            )
            connect(loadingView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            connect(
                loadingView.id,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )
        }.applyTo(this)
    }

    fun setLoadImage(image: ImageResourceHolder?) {
        // Dispatches on the runtime type of value: a String goes to the URL path and an Int to the
        // resource path. A null holder or any other type changes nothing.
        image?.value.also { value ->
            when (value) {
                is String -> {
                    setLoadImage(value)
                }
                is Int -> {
                    setLoadResource(value)
                }
            }
        }
    }

    fun setLoadImage(image: String?) {
        imageUrl = image
        val loadingView = loadingView
        val imageView = imageView
        // For a null or blank URL no request is made. Any pending Glide request on imageView is
        // cleared so it cannot replace the placeholder later.
        if (image.isNullOrBlank()) {
            BindingAdapters2.toggleVisibility(loadingView, false, View.INVISIBLE)
            BindingAdapters2.toggleVisibility(imageView, true, null)
            Glide.with(context).clear(imageView)
            FS.Resources_setImageResource(imageView, placeholderRes)
        } else {
            // The image is switched off while the loader plays, until showImage switches them
            // back.
            BindingAdapters2.toggleVisibility(imageView, false, View.INVISIBLE)
            BindingAdapters2.toggleVisibility(loadingView, true, null)
            loadingView.playAnimation()
            val context = context
            // placeholder and error both use placeholderRes, so a failed load looks like the empty
            // case. DiskCacheStrategy.NONE skips Glide's disk cache for this request.
            Glide.with(context).load(imageUrl)
                .placeholder(placeholderRes)
                .error(placeholderRes)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .listener(ImageLoadListener(this))
                .into(imageView)
        }
    }

    /**
     * Shows a resource at once: it stops the loader and clears any Glide request so a late URL
     * result cannot overwrite it.
     */
    fun setLoadResource(resource: Int) {
        val loadingView = loadingView
        BindingAdapters2.toggleVisibility(loadingView, false, View.INVISIBLE)
        loadingView.cancelAnimation()
        val imageView = imageView
        BindingAdapters2.toggleVisibility(imageView, true, null)
        Glide.with(context).clear(imageView)
        FS.Resources_setImageResource(imageView, resource)
    }

    /** Ends the loading state once the image request has finished: the image shows, the animation stops. */
    fun showImage() {
        BindingAdapters2.toggleVisibility(loadingView, false, View.INVISIBLE)
        loadingView.cancelAnimation()
        BindingAdapters2.toggleVisibility(imageView, true, null)
    }
}
