/*
 * Fills a set of layout fields from XML attributes. applyAttributes walks only the attributes
 * present in the AttributeSet and translates each styleable index through ATTRIBUTE_MAP into a
 * case number that selects the field to set. Most reads fall back to the field's current value, so
 * repeated calls layer values on top of each other. copyFrom transfers only part of that state to
 * another instance.
 */
package com.bellavia;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseIntArray;

public final class ConstraintAttributes {
    /**
     * Maps each styleable index to the case number used in applyAttributes; for example, index 3
     * maps to case 1 (ratio). An index absent from the map reads as 0, which no case matches, so
     * that attribute is ignored.
     */
    public static final SparseIntArray ATTRIBUTE_MAP;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        ATTRIBUTE_MAP = sparseIntArray;
        sparseIntArray.append(3, 1);
        sparseIntArray.append(5, 2);
        sparseIntArray.append(9, 3);
        sparseIntArray.append(2, 4);
        sparseIntArray.append(1, 5);
        sparseIntArray.append(0, 6);
        sparseIntArray.append(4, 7);
        sparseIntArray.append(8, 8);
        sparseIntArray.append(7, 9);
        sparseIntArray.append(6, 10);
    }

    /**
     * Copies seven fields; bias, rotationDegrees, layoutMargin and the resource fields keep their
     * existing values.
     */
    public final void copyFrom(ConstraintAttributes mm2) {
        this.isSet = mm2.isSet;
        this.layoutAnchor = mm2.layoutAnchor;
        this.resourceName = mm2.resourceName;
        this.gravity = mm2.gravity;
        this.alignment = mm2.alignment;
        this.ratio = mm2.ratio;
        this.weight = mm2.weight;
    }

    public boolean isSet;
    public int layoutAnchor;
    public String resourceName;
    public int gravity;
    public int alignment;
    public float ratio;
    public float weight;
    public float bias;
    public int rotationDegrees;
    public int resourceType;
    public String resourceString;
    public int resourceId;
    public int layoutMargin;

    public final void applyAttributes(Context context, AttributeSet attributeSet) {
        // The TypedArray holds only the attributes that were actually set, and
        // getIndexCount/getIndex iterate just those.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, ConstraintStyleable.LAYOUT_ATTRS);
        // Marks the attributes as set even when none of the mapped attributes appear.
        this.isSet = true;
        int indexCount = obtainStyledAttributes.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = obtainStyledAttributes.getIndex(i);
            switch (ATTRIBUTE_MAP.get(index)) {
                case 1:
                    this.ratio = obtainStyledAttributes.getFloat(index, this.ratio);
                    break;
                case 2:
                    this.gravity = obtainStyledAttributes.getInt(index, this.gravity);
                    break;
                case 3:
                    // Type 3 is TypedValue.TYPE_STRING, so a literal name is stored directly;
                    // otherwise the integer selects an entry in Transform1D.NAMES, for example
                    // value 2 gives NAMES[2].
                    if (obtainStyledAttributes.peekValue(index).type == 3) {
                        this.resourceName = obtainStyledAttributes.getString(index);
                        break;
                    } else {
                        this.resourceName = Transform1D.NAMES[obtainStyledAttributes.getInteger(index, 0)];
                        break;
                    }
                case 4:
                    // Unlike the other cases, a missing value falls back to 0 rather than to the
                    // current alignment.
                    this.alignment = obtainStyledAttributes.getInt(index, 0);
                    break;
                case 5:
                    // lookupId receives the current anchor as its default value.
                    this.layoutAnchor = ConstraintSet.lookupId(obtainStyledAttributes, index, this.layoutAnchor);
                    break;
                case 6:
                    this.layoutMargin = obtainStyledAttributes.getInteger(index, this.layoutMargin);
                    break;
                case 7:
                    this.weight = obtainStyledAttributes.getFloat(index, this.weight);
                    break;
                case 8:
                    this.rotationDegrees = obtainStyledAttributes.getInteger(index, this.rotationDegrees);
                    break;
                case 9:
                    this.bias = obtainStyledAttributes.getFloat(index, this.bias);
                    break;
                case 10:
                    // Type 1 is TypedValue.TYPE_REFERENCE and type 3 is TYPE_STRING; any other
                    // type is read as a plain integer into resourceType.
                    int i2 = obtainStyledAttributes.peekValue(index).type;
                    if (i2 != 1) {
                        if (i2 != 3) {
                            this.resourceType = obtainStyledAttributes.getInteger(index, this.resourceId);
                            break;
                        } else {
                            this.resourceString = obtainStyledAttributes.getString(index);
                            // A string without a slash, or one starting with it, sets resourceType
                            // to -1; "a/b" has its slash at index 1, so its resource id is read
                            // and resourceType becomes -2.
                            if (this.resourceString.indexOf("/") <= 0) {
                                this.resourceType = -1;
                                break;
                            } else {
                                this.resourceId = obtainStyledAttributes.getResourceId(index, -1);
                                this.resourceType = -2;
                                break;
                            }
                        }
                    } else {
                        this.resourceId = obtainStyledAttributes.getResourceId(index, -1);
                        // If the reference does not resolve, resourceType stays as it was.
                        if (this.resourceId == -1) {
                            break;
                        } else {
                            this.resourceType = -2;
                            break;
                        }
                    }
            }
        }
        // Returns the TypedArray to the framework; it must not be read after this.
        obtainStyledAttributes.recycle();
    }
}
