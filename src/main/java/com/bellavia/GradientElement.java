/*
 * The base for SVG gradient elements. It keeps href, matrix, units and visibility, and collects
 * child nodes. loadItems appends nodes to children in arrival order, and getItems returns that
 * same list object, not a copy.
 */
package com.bellavia;

import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.List;

public abstract class GradientElement extends QueryFilter implements ItemListSource {
    public Boolean visible;
    public List children = new ArrayList();
    public String href;
    public Matrix matrix;
    public GradientUnits units;

    @Override
    public final List getItems() {
        return this.children;
    }

    @Override
    public final void loadItems(SvgNode node) throws XmlParseException {
        if (!(node instanceof GradientStop)) {
            // Any node that is not a GradientStop stops loading with an XmlParseException whose
            // message includes the node.
            throw new XmlParseException("Gradient elements cannot contain " + node + " elements.");
        }
        this.children.add(node);
    }
}
