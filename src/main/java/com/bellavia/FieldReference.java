/*
 * Points at a field or an index inside a target object or class, and renders that lazily in
 * toString. The text is the type name with one "[]" per array level, then the quoted field name,
 * the index, or '?' in brackets. The text is cached in description, which survives serialization
 * while the transient target does not.
 */
package com.bellavia;

import java.io.Serializable;

public final class FieldReference implements Serializable {
    public String description;
    public int index;
    public String fieldName;
    public transient Object target;

    @Override
    public final String toString() {
        // Built once, so later changes to target, fieldName or index do not show up in the cached
        // text.
        if (description == null) {
            StringBuilder sb = new StringBuilder();
            Object target = this.target;
            if (target == null) {
                sb.append("UNKNOWN");
            } else {
                Class type;
                if (target instanceof Class) {
                    type = (Class) target;
                } else {
                    type = target.getClass();
                }
                int dims = 0;
                // Example: an int[][] target with fieldName "x" unwraps twice, so dims = 2 and the
                // result is int[][]["x"].
                while (type.isArray()) {
                    type = type.getComponentType();
                    dims++;
                }
                sb.append(type.getName());
                while (true) {
                    int i = dims - 1;
                    if (dims <= 0) {
                        break;
                    }
                    sb.append("[]");
                    dims = i;
                }
            }
            sb.append('[');
            String name = fieldName;
            if (name != null) {
                sb.append('\"');
                sb.append(name);
                sb.append('\"');
            } else {
                int idx = index;
                // With no field name, index 3 gives [3] and a negative index gives [?].
                if (idx >= 0) {
                    sb.append(idx);
                } else {
                    sb.append('?');
                }
            }
            sb.append(']');
            description = sb.toString();
        }
        return description;
    }

    public FieldReference(Object target, String fieldName) {
        // Here the index is -1, but the no-arg constructor leaves it 0 and fieldName null, which
        // renders as [0].
        index = -1;
        this.target = target;
        if (fieldName == null) {
            throw new NullPointerException("Cannot pass null fieldName");
        }
        this.fieldName = fieldName;
    }

    public FieldReference() {
    }
}
