/*
 * Static helpers for clamping, truncating floor modulo, interpolation and building an android Path
 * from ShapeData. buildPath keeps the pen position in the shared static scratchPoint. Concurrent
 * calls would therefore overwrite each other's position.
 */
package com.bellavia;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;

public abstract class GeometryUtils {
    public static final PointF scratchPoint = new PointF();

    public static PointF add(PointF a, PointF b) {
        return new PointF(a.x + b.x, a.y + b.y);
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public static int clampByte(int value) {
        return Math.max(0, Math.min(255, value));
    }

    public static int floorMod(float x, float y) {
        int xi = (int) x;
        int yi = (int) y;
        // Example: x=-7, y=3 gives quotient -2 and remainder -1. The signs differ, so the result
        // is -7 - 3*(-3) = 2. Both inputs are truncated to int first, and a y that truncates to 0
        // throws ArithmeticException.
        int quotient = xi / yi;
        boolean sameSign = (xi ^ yi) >= 0;
        int remainder = xi % yi;
        return xi - yi * (!sameSign && remainder != 0 ? quotient - 1 : quotient);
    }

    public static void buildPath(ShapeData data, Path path) {
        path.reset();
        PointF initialPoint = data.startPoint;
        ArrayList curves = data.curves;
        path.moveTo(initialPoint.x, initialPoint.y);
        float currentX = initialPoint.x;
        float currentY = initialPoint.y;
        scratchPoint.set(currentX, currentY);

        for (int i = 0; i < curves.size(); ++i) {
            CubicPathSegment curve = (CubicPathSegment) curves.get(i);
            PointF cp1 = curve.controlPoint1;
            PointF cp2 = curve.controlPoint2;
            PointF vertex = curve.vertex;
            // A segment whose first control point equals the previous vertex, and whose second
            // equals its own vertex, is drawn as a straight line instead of a cubic.
            if (cp1.equals(scratchPoint) && cp2.equals(vertex)) {
                path.lineTo(vertex.x, vertex.y);
            } else {
                path.cubicTo(cp1.x, cp1.y, cp2.x, cp2.y, vertex.x, vertex.y);
            }

            // The pen moves to this vertex so the next segment's straight-line test compares
            // against it.
            scratchPoint.set(vertex.x, vertex.y);
        }

        if (data.closed) {
            path.close();
        }
    }

    public static float lerp(float a, float b, float ratio) {
        return ViewUtils2.lerp(b, a, ratio, a);
    }

    public static void addIfMatches(Node node, int i, ArrayList result, Node previousNode, NamedNode namedNode) {
        // On a match, two nodes are added: one built from previousNode with the name appended, and
        // one built from that node with namedNode as its target.
        if (node.matches(i, namedNode.getName())) {
            String value = namedNode.getName();
            Node name = new Node(previousNode);
            name.names.add(value);
            Node n2 = new Node(name);
            n2.target = namedNode;
            result.add(n2);
        }

    }
}
