/*
 * Reads a selector XML resource that maps view state sets to shape appearances, and exposes the
 * result as a state list with optional per-corner selectors. fromXml checks the resource, walks to
 * the root tag and hands a selector to parseItems, which feeds each item's state set and shape
 * into a ShapeStateBuilder. The constructor then copies what the builder collected into final
 * fields. buildShape applies any corner defaults to the default shape, and isDynamic says whether
 * anything varies by state.
 */
package com.bellavia;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.Xml;

import com.bellavia.ordering.R;

import java.io.IOException;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParserException;

public final class MaterialShapeStateList {
    public final int[][] stateSpecs;
    public final ShapeAppearance defaultShape;
    public final int stateCount;
    public final StateListSelector topLeft;
    public final StateListSelector topRight;
    public final StateListSelector bottomLeft;
    public final StateListSelector bottomRight;
    public final ShapeAppearance[] stateShapes;

    public MaterialShapeStateList(ShapeStateBuilder stateBuilder) {
        this.stateCount = stateBuilder.count;
        this.defaultShape = (ShapeAppearance) stateBuilder.defaultShape;
        this.stateSpecs = (int[][]) stateBuilder.stateSpecs;
        this.stateShapes = (ShapeAppearance[]) stateBuilder.shapes;
        this.topLeft = (StateListSelector) stateBuilder.topLeft;
        this.topRight = (StateListSelector) stateBuilder.topRight;
        this.bottomLeft = (StateListSelector) stateBuilder.bottomLeft;
        this.bottomRight = (StateListSelector) stateBuilder.bottomRight;
    }

    /**
     * Returns null when attribute i holds no resource, when that resource is not of type xml, or
     * when the builder ends with a zero count. Any I/O, parse or missing-resource error resets the
     * builder before that count check.
     */
    public static MaterialShapeStateList fromXml(Context context, TypedArray arr, int i) {
        int resourceId = arr.getResourceId(i, 0);
        if (resourceId == 0) {
            return null;
        }
        if (!Objects.equals(context.getResources().getResourceTypeName(resourceId), "xml")) {
            return null;
        }
        ShapeStateBuilder stateShapes = new ShapeStateBuilder();
        stateShapes.reset();
        try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
            AttributeSet attributeSet = Xml.asAttributeSet(parser);
            while (true) {
                // Skips ahead to the first start tag (2). Reaching end of document (1) first means
                // there is no root element, so it throws, and the catch below handles that.
                int next = parser.next();
                if (next == 2 || next == 1) {
                    if (next != 2) {
                        throw new XmlPullParserException("No start tag found");
                    }
                    // Only a selector root is parsed; any other root ends the loop with the
                    // builder as reset.
                    if (parser.getName().equals("selector")) {
                        parseItems(stateShapes, context, parser, attributeSet, context.getTheme());
                    }
                    break;
                }
            }
        } catch (IOException e) {
            stateShapes.reset();
        } catch (XmlPullParserException e2) {
            stateShapes.reset();
        } catch (Resources.NotFoundException e3) {
            stateShapes.reset();
        }
        return stateShapes.count != 0 ? new MaterialShapeStateList(stateShapes) : null;
    }

    public static void parseItems(ShapeStateBuilder stateBuilder, Context context, XmlResourceParser xmlResourceParser, AttributeSet attributeSet, Resources.Theme theme)
            throws IOException, XmlPullParserException {
        // Item tags sit one level below the selector, so depth marks their level, and deeper start
        // tags are ignored.
        int depth = xmlResourceParser.getDepth() + 1;
        while (true) {
            int next = xmlResourceParser.next();
            if (next == 1) {
                return;
            }
            int depth2 = xmlResourceParser.getDepth();
            // An end tag (3) above item depth is the selector's own closing tag, which ends the
            // item list.
            if (depth2 < depth && next == 3) {
                return;
            }
            if (next == 2 && depth2 <= depth && xmlResourceParser.getName().equals("item")) {
                Resources resources = context.getResources();
                int[] attrs = ShapeStyleables.ATTRS_THEME;
                TypedArray typedArray = theme == null ? resources.obtainAttributes(attributeSet, attrs) : theme.obtainStyledAttributes(attributeSet, attrs, 0, 0);
                // The resource ids at indexes 0 and 1 of ATTRS_THEME seed the item's shape, with 0
                // when unset. The TypedArray is recycled right after it is read.
                ShapeAppearance shape = ShapeAppearance.builder(context, typedArray.getResourceId(0, 0), typedArray.getResourceId(1, 0)).build();
                typedArray.recycle();
                int attributeCount = attributeSet.getAttributeCount();
                int[] states = new int[attributeCount];
                int i = 0;
                // Every other attribute becomes a state entry: its id when its boolean value is
                // true, and the negated id when false. For example, state_pressed true and
                // state_enabled false give {pressed, -enabled}.
                for (int i2 = 0; i2 < attributeCount; i2++) {
                    int attributeNameResource = attributeSet.getAttributeNameResource(i2);
                    if (attributeNameResource != R.attr.shapeAppearance && attributeNameResource != R.attr.shapeAppearanceOverlay) {
                        int i3 = i + 1;
                        states[i] = attributeSet.getAttributeBooleanValue(i2, false) ? attributeNameResource : -attributeNameResource;
                        i = i3;
                    }
                }
                // states is sized for all attributes, and trimStateSet cuts it down to the i
                // entries actually filled.
                int[] trimmedStates = StateSet.trimStateSet(states, i);
                stateBuilder.addState(trimmedStates, shape);
            }
        }
    }

    /**
     * Starts from the default shape and, for each corner that has a selector, replaces that corner
     * with the selector's default value. With no corner selectors, the default shape object itself
     * is returned.
     */
    public final ShapeAppearance buildShape() {
        ShapeAppearance shape = this.defaultShape;
        StateListSelector stateListSelector = this.bottomRight;
        StateListSelector stateListSelector2 = this.bottomLeft;
        StateListSelector stateListSelector3 = this.topRight;
        StateListSelector stateListSelector4 = this.topLeft;
        if (stateListSelector4 == null && stateListSelector3 == null && stateListSelector2 == null && stateListSelector == null) {
            return shape;
        }
        ShapeAppearanceBuilder builder = shape.toBuilder();
        if (stateListSelector4 != null) {
            builder.topLeftCorner = stateListSelector4.defaultValue;
        }
        if (stateListSelector3 != null) {
            builder.topRightCorner = stateListSelector3.defaultValue;
        }
        if (stateListSelector2 != null) {
            builder.bottomLeftCorner = stateListSelector2.defaultValue;
        }
        if (stateListSelector != null) {
            builder.bottomRightCorner = stateListSelector.defaultValue;
        }
        return builder.build();
    }

    public final boolean isDynamic() {
        // True when more than one state was parsed or any corner selector holds more than one
        // entry. A single state with single-entry corners counts as static.
        return this.stateCount > 1 || (this.topLeft != null && this.topLeft.size > 1) || ((this.topRight != null && this.topRight.size > 1) || ((this.bottomLeft != null && this.bottomLeft.size > 1) || (this.bottomRight != null && this.bottomRight.size > 1)));
    }
}
