/*
 * A scalar node that stores a required string value and a resolved flag. Tag and marks are passed
 * to YamlNode.
 */
package com.bellavia;

public final class ScalarNode extends YamlNode {

    public final String value;

    public ScalarNode(NodeTag tag, boolean resolved, String value, ImplicitTag startMark, ImplicitTag endMark, ScalarStyle style) {
        super(tag, startMark, endMark);
        // Null checks throw NullPointerException for a missing value or style. The value check
        // runs before assignment.
        if (value == null) {
            throw new NullPointerException("value in a Node is required.");
        }
        this.value = value;
        if (style == null) {
            throw new NullPointerException("Scalar style must be provided.");
        }
        this.resolved = resolved;
    }

    @Override
    public final NodeKind getNodeId() {
        return NodeKind.scalar;
    }

    @Override
    public final String toString() {
        final Class<ScalarNode> c = ScalarNode.class;
        // Builds "<", then the class name through ClassNameFormatter followed by " (tag=", the
        // tag, ", value=", the value and ")>".
        final StringBuilder sb = new StringBuilder("<");
        ClassNameFormatter.append(c, sb, " (tag=");
        final StringBuilder sb2 = sb.append(this.tag);
        sb2.append(", value=");
        return StringBuilderHelper.appendAndBuild(this.value, ")>", sb2);
    }
}
