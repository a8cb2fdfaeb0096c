package com.bellavia

import android.graphics.Paint
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.bellavia.ordering.model.StringResourceHolder

/**
 * The app's binding adapters that put a [StringResourceHolder] into a TextView. The bindings call
 * the same adapter under several names; those names delegate to the one adapter.
 */
object StringBindingAdapter {

    /** Shows [holder] resolved against the view's context; null empties the view. */
    @JvmStatic
    fun setText(view: TextView?, holder: StringResourceHolder?) {
        view ?: return
        view.text = holder?.resolve(view.context) ?: ""
    }

    /** Shows [holder] formatted with [args] in place of its own arguments, when they are given. */
    @JvmStatic
    fun setText(view: TextView?, holder: StringResourceHolder?, args: List<*>?) {
        setText(view, if (args == null) holder else holder?.copy(args = args))
    }

    @JvmStatic fun D(view: TextView?, holder: StringResourceHolder?) = setText(view, holder)
    @JvmStatic fun bindText(view: TextView?, holder: StringResourceHolder?) = setText(view, holder)
    @JvmStatic fun applyText(view: TextView?, holder: StringResourceHolder?) = setText(view, holder)
    @JvmStatic fun bindErrorText(view: TextView?, holder: StringResourceHolder?) = setText(view, holder)
    @JvmStatic fun setResourceText(view: TextView?, holder: StringResourceHolder?) = setText(view, holder)
    @JvmStatic fun setStringResource(view: TextView?, holder: StringResourceHolder?) = setText(view, holder)
    @JvmStatic fun setTextResource(view: TextView?, holder: StringResourceHolder?) = setText(view, holder)
    @JvmStatic fun setTextValue(view: TextView?, holder: StringResourceHolder?) = setText(view, holder)
    @JvmStatic fun setTextWithArgs(view: TextView?, holder: StringResourceHolder?, args: List<*>?) = setText(view, holder, args)
    @JvmStatic fun setFormattedText(view: TextView?, holder: StringResourceHolder?, args: List<*>?) = setText(view, holder, args)

    /** Shows [holder]; a bold holder is shown in the font [fontRes]. */
    @JvmStatic
    fun setResourceTextWithFont(view: TextView, holder: StringResourceHolder?, fontRes: Int) {
        setText(view, holder)
        if (holder?.isBold == true && fontRes != 0) {
            view.typeface = ResourcesCompat.getFont(view.context, fontRes)
        }
    }

    @JvmStatic fun bindStringResource(view: TextView, holder: StringResourceHolder?, fontRes: Int) = setResourceTextWithFont(view, holder, fontRes)
    @JvmStatic fun setAnnotatedTextWithFont(view: TextView, holder: StringResourceHolder?, fontRes: Int) = setResourceTextWithFont(view, holder, fontRes)
    @JvmStatic fun setTextWithFont(view: TextView, holder: StringResourceHolder?, fontRes: Int) = setResourceTextWithFont(view, holder, fontRes)
    @JvmStatic fun applyTextStyle(view: TextView, holder: StringResourceHolder?, fontRes: Int) = setResourceTextWithFont(view, holder, fontRes)

    /** Underlines the text of [view] when [underlined] is true, and takes the underline off otherwise. */
    @JvmStatic
    fun setUnderlined(view: TextView, underlined: Boolean) {
        view.paintFlags = if (underlined) view.paintFlags or Paint.UNDERLINE_TEXT_FLAG else view.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
    }

    /** Applies the text appearance style [styleRes]; 0 leaves the view as it is. */
    @JvmStatic
    fun setTextAppearance(view: TextView, styleRes: Int?) {
        if (styleRes != null && styleRes != 0) {
            view.setTextAppearance(styleRes)
        }
    }

    @JvmStatic fun setTextAppearanceFromRes(view: TextView, styleRes: Int?) = setTextAppearance(view, styleRes)
    @JvmStatic fun setTextStyle(view: TextView, styleRes: Int?) = setTextAppearance(view, styleRes)
}
