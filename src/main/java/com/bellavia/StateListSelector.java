/*
 * Chooses a CornerSize by view state. Entries pair a state set with a value and are kept in
 * insertion order. inflate reads item elements from XML and turns each into an entry via addState.
 * getValueForState returns the value of the first entry whose state set matches. Failing that, it
 * uses an entry matching an empty state, and then defaultValue.
 */
package com.bellavia;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.StateSet;

import com.bellavia.ordering.R;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public final class StateListSelector {
    /**
     * Number of used entries. stateSets and values are parallel arrays filled up to this index.
     */
    public int size;
    /**
     * Value of the first entry added, or of the latest entry with an empty state set.
     */
    public CornerSize defaultValue;
    public int[][] stateSets = new int[10][];
    public CornerSize[] values = new CornerSize[10];

    public static StateListSelector create(CornerSize value) {
        StateListSelector selector = new StateListSelector();
        selector.addState(StateSet.WILD_CARD, value);
        return selector;
    }

    public final void addState(int[] stateSet, CornerSize value) {
        int count = this.size;
        // For example, adding [pressed] then [] makes the second value the default. Adding []
        // first and then [pressed] keeps the first value.
        if (count == 0 || stateSet.length == 0) {
            this.defaultValue = value;
        }
        // Both arrays grow by 10 when full, so the eleventh entry raises capacity from 10 to 20.
        if (count >= this.stateSets.length) {
            int[][] newStateSets = new int[count + 10][];
            System.arraycopy(this.stateSets, 0, newStateSets, 0, count);
            this.stateSets = newStateSets;
            CornerSize[] newValues = new CornerSize[count + 10];
            System.arraycopy(this.values, 0, newValues, 0, count);
            this.values = newValues;
        }
        int[][] sets = this.stateSets;
        int index = this.size;
        sets[index] = stateSet;
        this.values[index] = value;
        this.size = index + 1;
    }

    public final CornerSize getValueForState(int[] state) {
        int index;
        int wildcardIndex = 0;
        int stateIndex = 0;
        // First pass: the first entry, in insertion order, whose state set matches the given state
        // wins.
        while (true) {
            int count = this.size;
            if (stateIndex >= count) {
                index = -1;
                break;
            }
            if (StateSet.stateSetMatches(this.stateSets[stateIndex], state)) {
                index = stateIndex;
                break;
            }
            stateIndex++;
        }
        // Second pass: the first entry that matches an empty state, such as one with an empty
        // state set.
        if (index < 0) {
            int[] wildCard = StateSet.WILD_CARD;
            index = -1;
            while (true) {
                if (wildcardIndex >= this.size) {
                    break;
                }
                if (StateSet.stateSetMatches(this.stateSets[wildcardIndex], wildCard)) {
                    index = wildcardIndex;
                    break;
                }
                wildcardIndex++;
            }
        }
        // defaultValue is used only when neither pass matched. With no entries it is still null.
        return index < 0 ? this.defaultValue : this.values[index];
    }

    public final void inflate(Context context, XmlResourceParser parser, AttributeSet attrs, Resources.Theme themeToApply) throws IOException, XmlPullParserException {
        TypedArray attributes;
        // Items are read only at the depth just below the current element.
        int depth = parser.getDepth() + 1;
        while (true) {
            int next = parser.next();
            // The values 1, 2 and 3 are the XmlPullParser constants END_DOCUMENT, START_TAG and
            // END_TAG.
            if (next != 1) {
                int currentDepth = parser.getDepth();
                // An end tag above item depth closes the enclosing element and ends the read.
                if (currentDepth < depth && next == 3) {
                    return;
                }
                if (next == 2 && currentDepth <= depth && parser.getName().equals("item")) {
                    Resources resources = context.getResources();
                    int[] attrIds = StyleableAttrs.ATTRS_PADDING;
                    // With a theme, theme attributes in the item resolve. Without one, only plain
                    // values are read.
                    if (themeToApply == null) {
                        attributes = resources.obtainAttributes(attrs, attrIds);
                    } else {
                        attributes = themeToApply.obtainStyledAttributes(attrs, attrIds, 0, 0);
                    }
                    // Index 5 of the attribute array is read as the corner size, with a zero-pixel
                    // radius when it is absent. The TypedArray must be recycled once read.
                    CornerSize cornerSize = ShapeAppearanceAttrs.getCornerSize(attributes, 5, new FixedPixelRadius(0.0f));
                    attributes.recycle();
                    int attributeCount = attrs.getAttributeCount();
                    int[] stateSpec = new int[attributeCount];
                    int stateCount = 0;
                    // Every attribute other than cornerSize is taken as a state. For example,
                    // pressed true and enabled false give [pressed, -enabled].
                    for (int attrIndex = 0; attrIndex < attributeCount; attrIndex++) {
                        int attributeNameResource = attrs.getAttributeNameResource(attrIndex);
                        if (attributeNameResource != R.attr.cornerSize) {
                            int nextCount = stateCount + 1;
                            // negative ids mark states that must be off
                            if (!attrs.getAttributeBooleanValue(attrIndex, false)) {
                                attributeNameResource = -attributeNameResource;
                            }
                            stateSpec[stateCount] = attributeNameResource;
                            stateCount = nextCount;
                        }
                    }
                    // Trims the spec to the states actually found, so an item with only cornerSize
                    // gets an empty set and becomes the default.
                    addState(StateSet.trimStateSet(stateSpec, stateCount), cornerSize);
                }
            } else {
                return;
            }
        }
    }
}
