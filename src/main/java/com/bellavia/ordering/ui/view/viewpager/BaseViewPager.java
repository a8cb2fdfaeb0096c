package com.bellavia.ordering.ui.view.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base for custom pagers that track one active pointer and read its coordinates with a fallback.
 */
public abstract class BaseViewPager extends ViewGroup {

    // These constants represent the state of a must-track pointer
    static final protected int INVALID_POINTER = -1;

    /**
     * Stays INVALID_POINTER until a subclass records a pointer id. The safe getters below read it.
     */
    protected int mActivePointerId = INVALID_POINTER;

    /**
     * Simple constructor to use when creating a view from code.
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     */
    public BaseViewPager(@NonNull Context context) {
        super(context);
    }

    /**
     * Constructor that is called when inflating a view from XML. This is called
     * when a view is being constructed from an XML file, supplying attributes
     * that were specified in the XML file. This version uses a default style of
     * 0, so the only attribute values applied are those in the Context's Theme
     * and the given AttributeSet.
     *
     * <p/>
     * <p/>
     * The method onFinishInflate() will be called after all children have been
     * added.
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     * @param attrs   The attributes of the XML tag that is inflating the view.
     */
    public BaseViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Perform inflation from XML and apply a class-specific base style from a
     * theme attribute. This constructor of View allows subclasses to use their
     * own base style when they are inflating. For example, a Button class's
     * constructor would call this version of the super class constructor and
     * supply <code>R.attr.buttonStyle</code> for <var>defStyleAttr</var>. This
     * allows the theme's button style to modify all of the base view attributes
     * (in particular its background) as well as the Button class's attributes.
     *
     * @param context      The Context the view is running in, through which it can
     *                     access the current theme, resources, etc.
     * @param attrs        The attributes of the XML tag that is inflating the view.
     * @param defStyleAttr An attribute in the current theme that contains a
     *                     reference to a style resource that supplies default values for
     *                     the view. Can be 0 to not look for defaults.
     */
    public BaseViewPager(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns the x of the active pointer. When no pointer is tracked, findPointerIndex gives -1
     * and getX(int) throws, so the x of the first pointer in the event is used instead.
     */
    protected float safeGetX(MotionEvent event) {
        try {
            return event.getX(event.findPointerIndex(mActivePointerId));
        } catch (Exception e) {
            return event.getX();
        }
    }

    /**
     * Same fallback as safeGetX, applied to the y coordinate.
     */
    protected float safeGetY(MotionEvent event) {
        try {
            return event.getY(event.findPointerIndex(mActivePointerId));
        } catch (Exception e) {
            return event.getY();
        }
    }
}
