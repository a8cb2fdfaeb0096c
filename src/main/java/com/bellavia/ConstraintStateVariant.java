/*
 * Reads one variant's layout id and optional width and height limits from XML attributes, then
 * tests whether a given size falls inside those limits.
 */
package com.bellavia;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Xml;
import androidx.constraintlayout.widget.R;

import com.fullstory.FS;

/**
 * A constraint state variant that applies within optional width and height bounds.
 */
public final class ConstraintStateVariant {
    /**
     * NaN in any of the four bounds means that side has no limit. minX and maxX bound the width,
     * and minY and maxY bound the height.
     */
    public float minX;
    public float minY;
    public float maxX;
    public float maxY;
    public int layoutId;

    public ConstraintStateVariant(Context context, XmlResourceParser xmlParser) {
        minX = Float.NaN;
        minY = Float.NaN;
        maxX = Float.NaN;
        maxY = Float.NaN;
        layoutId = -1;

        // Attributes arrive by styleable index: 0 is the layout resource, 1 and 2 are the height
        // maximum and minimum, and 3 and 4 are the width maximum and minimum. Any other index is
        // only logged.
        TypedArray a = context.obtainStyledAttributes(Xml.asAttributeSet(xmlParser), R.styleable.Variant);
        int N = a.getIndexCount();
        for (int i = 0; i < N; i++) {
            int attr = a.getIndex(i);
            if (attr == 0) {
                layoutId = a.getResourceId(attr, layoutId);
                String type = context.getResources().getResourceTypeName(layoutId);
                context.getResources().getResourceName(layoutId);
                "layout".equals(type);
            } else if (attr == 1) {
                maxY = a.getDimension(attr, maxY);
            } else if (attr == 2) {
                minY = a.getDimension(attr, minY);
            } else if (attr == 3) {
                maxX = a.getDimension(attr, maxX);
            } else if (attr == 4) {
                minX = a.getDimension(attr, minX);
            } else {
                FS.log_v("ConstraintLayoutStates", "Unknown tag");
            }
        }
        // Returns the TypedArray to the system pool, so it must not be read after this call.
        a.recycle();
    }

    /**
     * Bounds are inclusive. With minX 600 and the others NaN, width 599.5 fails and width 600
     * passes, whatever the height.
     */
    public final boolean isWithinBounds(final float width, final float height) {
        if (!Float.isNaN(minX) && width < minX) {
            return false;
        }
        if (!Float.isNaN(minY) && height < minY) {
            return false;
        }
        if (!Float.isNaN(maxX) && width > maxX) {
            return false;
        }
        if (!Float.isNaN(maxY) && height > maxY) {
            return false;
        }
        return true;
    }
}
