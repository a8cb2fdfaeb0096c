/*
 * Callback interface for visiting tree nodes and binding attribute values.
 */
package com.bellavia;

import java.util.ArrayList;

public interface TreeVisitor {
    void visit(Node node, int index, ArrayList nodes, Node otherNode);

    void bind(Attribute attribute, Object value);
}
